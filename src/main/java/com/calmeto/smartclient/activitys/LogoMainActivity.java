/*
 * Login runs from the form or the demo entry through login(), which signs an auth request. On
 * success onLogin() writes the account, session and role keys to shared preferences, asks the
 * server whether the account's deletion is pending, then opens the matching screen and finishes
 * this one. onCreate loads the remembered accounts and the node name. Node choices return through
 * a sticky EventBus event, which is received only between onStart and onStop. The username, pass,
 * remember, AUTOMATIC_LOGIN and isDemoPlant values written here decide whether the next launch
 * logs in by itself.
 */
package com.calmeto.smartclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.bleh5.activity.BleSdkH5Activity;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.logout.ApplicationResultActivity;
import com.calmeto.smartclient.bean.LoginBean;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.SavedAccountBean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.NodeCutDialog;
import com.calmeto.smartclient.custom.SavedAccountPopWindow;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.link.ui.LinkMainActivity;
import com.calmeto.smartclient.manager.ManagerMainActivity;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.thirdsdk.push.MyApplication;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.h5.RegisterH5Activity;
import com.calmeto.smartclient.utils.HttpUtils;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;
import com.calmeto.smartclient.utils.response.NodeInfoJsonCallback;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.calmeto.smartclient.vender.VendermainAct;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.Unbinder;
import okhttp3.Call;
import okhttp3.Request;

/**
 * The login screen: user name and password, remembered accounts, the demo plant, and the ways to
 * register, reset the password, choose the server node, read the agreement and privacy policy,
 * and configure or watch a datalogger without an account. Opened from the splash with a
 * remembered account it logs in by itself. A login is routed by the account's role: owners (0, 5)
 * to HomeMainActivity, vendors (1, 2) to VendermainAct, managers (15) to ManagerMainActivity; an
 * account whose deletion is pending to ApplicationResultActivity.
 */
public class LogoMainActivity extends BaseActivity {
    /** The demo plant's account. */
    private static final String DEMO_USER = "demo";
    private static final String DEMO_PASS = "demo123";
    /**
     * Preference key of the remembered-account list: onCreate reads it, remembered logins append
     * to it, and the dropdown's delete removes from it.
     */
    private static final String SAVED_ACCOUNTS = "EbSaveAccountList";

    /**
     * Assigned by LogoMainActivity_ViewBinding in onCreate.
     */
    ImageView downArrow;
    EditText userTv;
    EditText passTv;
    CheckBox checkRemember;
    CheckBox cbPolicy;
    TextView tvNodeCut;
    TextView tvUserAgreement;
    TextView tvPrivacyPolicy;
    TextView demoPlantLay;
    RelativeLayout showAccountListIv;
    LinearLayout userNameLayout;
    LinearLayout policy;
    ImageView titleIv;

    private Unbinder unbinder;
    private CustomProgressDialog dialog;
    /**
     * Set by the click that starts a login and read by onLogin when the reply comes; it keeps demo
     * credentials out of storage.
     */
    private boolean isDemoPlant = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logo_main);
        // Must follow setContentView, since the binding needs the inflated views.
        unbinder = new LogoMainActivity_ViewBinding(this);
        dialog = new CustomProgressDialog(this, getString(R.string.loading), R.drawable.frame);
        ((TextView) findViewById(R.id.version_tv)).setText(getString(R.string.version) + " " + com.calmeto.commonlib.utils.AppUtils.getVersionName(this));
        findViewById(R.id.tv_languages_cut).setOnClickListener(v -> {
            Intent intent = new Intent(context, CheckLanguageActivity.class);
            intent.putExtra("activity", "LogoMainActivity");
            startActivity(intent);
        });
        showAccountListIv.setOnClickListener(v -> showSavedAccounts());

        String username = SharedPreferencesUtils.get(context, "username");
        String pass = SharedPreferencesUtils.get(context, "pass");
        // Only "1" counts as remembered; a missing value or "0" does not.
        boolean remember = "1".equals(SharedPreferencesUtils.get(context, "remember"));
        userTv.setText(username);
        checkRemember.setChecked(remember);
        cbPolicy.setChecked(SharedPreferencesUtils.getSplash(context, "POLICY_AGREE_FLAG"));
        // The name is always prefilled, the password only when remember is on.
        if (remember) {
            passTv.setText(pass);
        }
        List<SavedAccountBean> accounts = SharedPreferencesUtils.getListData(context, SAVED_ACCOUNTS, SavedAccountBean.class);
        // The dropdown control is hidden when there is nothing to pick.
        showAccountListIv.setVisibility(accounts == null || accounts.isEmpty() ? View.GONE : View.VISIBLE);
        queryNodeName();

        // From the splash, a remembered account logs in by itself unless a language change turned
        // that off or the last login was the demo plant.
        boolean fromSplash = "WelcomeNewActivity".equals(getIntent().getStringExtra("class"));
        // A missing key counts as on; only an explicit "0" disables auto-login, and onLogin writes
        // "1" again.
        boolean auto = !"0".equals(SharedPreferencesUtils.get(context, "AUTOMATIC_LOGIN"));
        // parseBoolean of a missing value gives false, so an unknown last login is not treated as
        // the demo.
        boolean demo = Boolean.parseBoolean(SharedPreferencesUtils.get(context, "isDemoPlant"));
        // Example: opened by the splash with remember "1", AUTOMATIC_LOGIN absent, isDemoPlant
        // "false" and both fields stored, so it logs in at once; a missing password skips it.
        if (fromSplash && remember && auto && !demo && !TextUtils.isEmpty(username) && !TextUtils.isEmpty(pass)) {
            login(username, pass);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects registering the same subscriber twice, so the check covers repeated
        // onStart calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A sticky node event posted while stopped is delivered at the next register.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /** NodeCutDialog posts the chosen node's name as a sticky event. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MessageEvent event) {
        // Only the current sticky instance is applied, then removed, so it is not redelivered at
        // the next onStart; an empty name leaves the label as it is.
        if (event == EventBus.getDefault().getStickyEvent(MessageEvent.class) && !TextUtils.isEmpty(event.getMessage())) {
            tvNodeCut.setText(event.getMessage());
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * The clicked view's id selects the action; unknown ids do nothing.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.loginbtn) {
            // Cleared so an earlier demo tap does not reach onLogin for a form login.
            isDemoPlant = false;
            // The name is trimmed but the password is not, so spaces in the password are kept.
            String name = userTv.getText().toString().trim();
            String pass = passTv.getText().toString();
            if (TextUtils.isEmpty(name)) {
                CustomToast.longToast(context, R.string.user_name_empty);
            } else if (TextUtils.isEmpty(pass)) {
                CustomToast.longToast(context, R.string.password_empty);
            } else if (!cbPolicy.isChecked()) {
                CustomToast.longToast(context, R.string.register_policy_agree_tips);
            } else {
                login(name, pass);
            }
        } else if (id == R.id.demo_plant_lay) {
            isDemoPlant = true;
            login(DEMO_USER, DEMO_PASS);
        } else if (id == R.id.resinbtn) {
            // The H5 switch chooses the web registration page over the native one.
            Utils.startActivity(context, MyApplication.HtmlSwitch ? RegisterH5Activity.class : ResignAct.class);
        } else if (id == R.id.forget_btn) {
            Utils.startActivity(context, ForgetPasswordActivity2.class);
        } else if (id == R.id.tv_node_cut) {
            showNodes();
        } else if (id == R.id.user_agreement || id == R.id.privacy_policy) {
            Intent intent = new Intent(context, PolicyDetailActivity.class);
            // true opens the privacy policy, false the user agreement.
            intent.putExtra(PolicyDetailActivity.EXTRA_POLICY, id == R.id.privacy_policy);
            intent.putExtra(PolicyDetailActivity.ACTIVITY, "LogoMainActivity");
            startActivity(intent);
        } else if (id == R.id.btn_wifi_config || id == R.id.login_wifi_tv) {
            Utils.startActivity(context, LinkMainActivity.class);
        } else if (id == R.id.login_bluetooth_tv) {
            Utils.startActivity(context, BleSdkH5Activity.class);
        } else if (id == R.id.login_local_monitor_tv) {
            Utils.startActivity(context, ScanNewActivity.class);
        }
    }

    private void showSavedAccounts() {
        List<SavedAccountBean> accounts = SharedPreferencesUtils.getListData(context, SAVED_ACCOUNTS, SavedAccountBean.class);
        if (accounts == null || accounts.isEmpty()) {
            return;
        }
        // The popup is as wide as the name row it drops under.
        SavedAccountPopWindow window = new SavedAccountPopWindow(context, userNameLayout.getWidth(), accounts,
                new SavedAccountPopWindow.SaveAccountOnClickListener() {
                    @Override
                    public void OnItemClickListener(int position) {
                        // Picking an entry fills both fields; it does not log in.
                        userTv.setText(accounts.get(position).getAccountName());
                        passTv.setText(accounts.get(position).getAccountPwd());
                    }

                    @Override
                    public void onItemDeleteClickListener(int position) {
                        // Removed from storage by account name and from the local list, so the
                        // popup's positions keep matching the stored entries.
                        SharedPreferencesUtils.removeListItem(context, SAVED_ACCOUNTS, accounts.get(position).getAccountName());
                        accounts.remove(position);
                    }
                });
        window.showAsDropDown(userNameLayout);
    }

    /** The current server node's name, from the node list. */
    private void queryNodeName() {
        // Failures are ignored, so the label keeps its layout text.
        HttpUtils.httpGet(Utils.getNodeInfo(context, "&action=queryDomainList"), this, new NodeInfoJsonCallback() {
            @Override
            public void onServerRspSuccess(List<NodeInfoBean> response, int id) {
                for (NodeInfoBean bean : response) {
                    // Matched by exact equality with the app's current base host; if nothing
                    // matches the label is unchanged, and if several match the last one wins.
                    if (bean.getUrl().equals(WapConstant.API_SHINEMONITOR_BASE_HOST)) {
                        tvNodeCut.setText(bean.getName());
                    }
                }
            }

            @Override
            public void onServerRspException(Rsp serverRsp, int id) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    private void showNodes() {
        HttpUtils.httpGet(Utils.getNodeInfo(context, "&action=queryDomainList"), this, new NodeInfoJsonCallback() {
            @Override
            public void onServerRspSuccess(List<NodeInfoBean> response, int id) {
                // The chosen node comes back through the sticky MessageEvent handled in onEvent.
                new NodeCutDialog(context, R.style.CommonDialog, getString(R.string.node_cut_title),
                        getString(R.string.node_cut_title1), response, Utils::dismissDialogSilently).show();
            }

            @Override
            public void onServerRspException(Rsp serverRsp, int id) {
                CustomToast.longToast(context, Utils.getErrMsg(context, serverRsp));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                CustomToast.longToast(context, R.string.net_work_error);
            }
        });
    }

    /**
     * Logs in with the SHA-1 of the password; the sign is the SHA-1 of the salt, that hash and
     * the query, in that order.
     */
    private void login(String name, String pass) {
        // The salt is the current time in milliseconds as a decimal string, so each request is
        // signed differently.
        String salt = System.currentTimeMillis() + "";
        // The name is URL-encoded here, so the sign covers exactly the text that is sent.
        String components = Misc.printf2Str("&action=auth&usr=%s&company-key=%s", Utils.getValueUrlEncode(name), "YOUR_COMPANY_KEY");
        String pwdHash = Misc.sha1StrLowerCase(pass.getBytes());
        // Example: with salt 123 the sign is the lowercase SHA-1 of "123", then the 40-character
        // password hash, then the string starting &action=auth.
        String sign = Misc.sha1StrLowerCase((salt + pwdHash + components).getBytes());
        // components already starts with &, so it joins straight after the salt parameter.
        String url = Misc.printf2Str(WapConstant.Network_Node + "?sign=%s&salt=%s%s", sign, salt, components);
        OkHttpUtils.get().url(url).tag(this).build().execute(new ServerJsonGenericsCallback<LoginBean>() {
            @Override
            public void onBefore(Request request, int id) {
                // The progress dialog covers the request and is dismissed in onAfter whatever the
                // outcome.
                Utils.showDialogSilently(dialog);
            }

            @Override
            public void onAfter(int id) {
                Utils.dismissDialogSilently(dialog);
            }

            @Override
            public void onServerRspSuccess(LoginBean response) {
                // A reply without dat does nothing: no toast and no navigation.
                if (response != null && response.dat != null) {
                    onLogin(name, pass, response.dat);
                }
            }

            @Override
            public void onServerRspException(Rsp rsp) {
                CustomToast.longToast(context, Utils.getErrMsg(context, rsp));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                CustomToast.longToast(context, R.string.net_work_error);
            }
        });
    }

    /** Stores the account and its session as the splash and the other screens read them, then opens the role's home. */
    private void onLogin(String name, String pass, LoginBean.LoginDataBean dat) {
        // The demo account is never remembered.
        boolean remember = !isDemoPlant && checkRemember.isChecked();
        if (!isDemoPlant) {
            // Skipped for the demo, so a demo login leaves the last real account's fields in
            // place.
            SharedPreferencesUtils.setData(context, "username", name);
            SharedPreferencesUtils.setData(context, "pass", pass);
            SharedPreferencesUtils.setData(context, "remember", remember ? "1" : "0");
            // A successful real login turns auto-login back on.
            SharedPreferencesUtils.setData(context, "AUTOMATIC_LOGIN", "1");
            SharedPreferencesUtils.setSplash(context, "POLICY_AGREE_FLAG", true);
            if (remember) {
                SharedPreferencesUtils.setListData(context, SAVED_ACCOUNTS, new SavedAccountBean(name, pass));
            }
        }
        // Written for both kinds of login; after a demo login the next splash start does not log
        // in by itself.
        SharedPreferencesUtils.setData(context, "isDemoPlant", String.valueOf(isDemoPlant));
        SharedPreferencesUtils.setData(context, "isLogin", "true");
        SharedPreferencesUtils.setData(context, "User_id", String.valueOf(dat.uid));
        Utils.isChildLogin = false;

        // Vendors keep their session under their own keys; the other roles under role, token
        // and secret (a manager its role under venderrol too). The other kind's keys are dropped.
        Map<String, Object> map = new HashMap<>();
        Class<?> cls;
        // Roles 1 and 2 are vendors; every other role, including unknown ones, takes the owner
        // path unless it is 15.
        if (dat.role == 1 || dat.role == 2) {
            SharedPreferencesUtils.removeData(context, "role");
            SharedPreferencesUtils.removeData(context, "token");
            map.put("venderrol", dat.role);
            map.put("venderToken", dat.token);
            map.put("vensecret", dat.secret);
            map.put("type", 1);
            cls = VendermainAct.class;
        } else {
            SharedPreferencesUtils.removeData(context, "venderrol");
            SharedPreferencesUtils.removeData(context, "venderToken");
            map.put("role", dat.role);
            map.put("token", dat.token);
            map.put("secret", dat.secret);
            if (dat.role == 15) {
                SharedPreferencesUtils.removeData(context, "isVenderChildLogin");
                // The manager's screens (the vender home's fragments) read its role here.
                map.put("venderrol", dat.role);
                map.put("type", 1);
                cls = ManagerMainActivity.class;
            } else {
                map.put("type", 0);
                cls = HomeMainActivity.class;
            }
        }
        // All session keys are written in one call before the deletion check, so they are stored
        // whichever screen opens next.
        SharedPreferencesUtils.setData(context, map);
        // As the splash's logoutVerifiction does: an account whose deletion is pending opens the
        // application's result (withdraw it or log out) instead of the home.
        HttpUtils.httpGet(Utils.ownerVenderFormatUrl(context, "&action=logoutVerifiction"), this, new ServerJsonGenericsCallback<String>() {
            @Override
            public void onServerRspSuccess(String response) {
                open(ApplicationResultActivity.class);
            }

            @Override
            public void onServerRspException(Rsp rsp) {
                // cls is assigned exactly once above, which lets this callback capture it.
                open(cls);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                CustomToast.longToast(context, R.string.net_work_error);
            }
        });
    }

    private void open(Class<?> cls) {
        startActivity(new Intent(context, cls));
        // Finishing removes login from the back stack, so back from the opened screen does not
        // return here.
        finish();
    }
}
