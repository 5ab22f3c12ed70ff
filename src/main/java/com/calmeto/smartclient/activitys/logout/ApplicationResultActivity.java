/*
 * After an account-cancellation request has been submitted, this screen gives the user two ways
 * forward: withdraw the request, or log out. The back key is swallowed, so one of these buttons is
 * the only way off the screen. Withdrawing first asks for confirmation in a LogoutCommonDialog and
 * then calls the userCancelLogout action. On success it clears the other activities and opens the
 * home screen that matches the stored role. Logging out goes through an EAlertDialog that closes
 * the other activities and hands off to LifeCycleUtils.
 */
package com.calmeto.smartclient.activitys.logout;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.commonlib.base.AppManager;
import com.calmeto.commonlib.base.BaseActivity;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.HomeMainActivity;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.EAlertDialog;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.manager.ManagerMainActivity;
import com.calmeto.smartclient.ui.LogoutCommonDialog;
import com.calmeto.smartclient.utils.LifeCycleUtils;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.calmeto.smartclient.vender.VendermainAct;
import com.selrivia.frame10.util.StatusBarUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

public class ApplicationResultActivity extends BaseActivity {
    ImageView titleLiftIv;
    TextView titleTv;
    private String systemLoginUrl = "";
    private String username = "";
    private String password = "";
    private LogoutCommonDialog logoutCommonDialog;
    private EAlertDialog eAlertDialog;


    @Override
    protected int initLayout() {
        return R.layout.activity_application_result;
    }

    @Override
    protected void initData() {
        findViewId();

        titleTv.setText(R.string.application_result);
        // Sets a white status bar, and the true flag switches the status bar icons to their dark
        // variant so they stay visible on white.
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.changStatusIconCollor(this, true);
        username = SharedPreferencesUtils.get(mContext, "username");
        password = SharedPreferencesUtils.get(mContext, "pass");
    }



    private void findViewId() {
        titleLiftIv = findViewById(R.id.title_left_iv);
        titleTv = findViewById(R.id.title_center_title_tv);
        findViewById(R.id.tv_withdrawal_application).setOnClickListener(this::onClick);
        findViewById(R.id.tv_login_out).setOnClickListener(this::onClick);
    }

    /**
     * The empty body replaces the default finish, so pressing back does nothing here.
     */
    @Override
    public void onBackPressed() {
        //拦截返回键功能

    }

    public void onClick(View view) {
        if (view.getId() == R.id.tv_withdrawal_application){             cancelLogoutApply();
        }else if (view.getId()==R.id.tv_login_out){             showLoginOutTipDialog();
        }

        
    }



    /**
     * Sends userCancelLogout, which withdraws the pending cancellation, with no extra parameters.
     * baseDialog comes from the base class and is shown in onBefore and hidden in onAfter.
     */
    public void logoutApply() {
        String urlTemp = "&action=userCancelLogout";
        urlTemp = Misc.printf2Str(urlTemp);
        String url = Utils.ownerVenderFormatUrl(mContext, urlTemp);
        OkHttpUtils.get().url(url)
                .tag(this)
                .build()
                .execute(new ServerJsonGenericsCallback<String>() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        Utils.showDialog(baseDialog);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        Utils.dismissDialog(baseDialog);
                    }

                    @Override
                    public void onServerRspSuccess(String response) {
                        CustomToast.longToast(mContext,R.string.revoking_logout_succeeded);
                        // Every other activity is finished first, so after this screen also
                        // finishes, the newly started home screen is the only one left.
                        AppManager.getInstance().finishOthersActivity(getClass());
                        // Back to the home of the account's role, as the login routes it.
                        Utils.startActivity(mContext, Utils.isVenderAccount(SharedPreferencesUtils.getsum(mContext, "venderrol")) ? VendermainAct.class
                                : SharedPreferencesUtils.getsum(mContext, "role") == 15 ? ManagerMainActivity.class : HomeMainActivity.class);
                        finish();
                    }

                    @Override
                    public void onServerRspException(Rsp response) {

                        // Server errors are turned into text by Utils.getErrMsg and the screen
                        // stays put, so the user can retry or log out.
                        CustomToast.longToast(mContext, Utils.getErrMsg(mContext,response));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only printed; the user gets no message.
                        e.printStackTrace();


                    }
                });
    }

    /**
     * The first callback only closes the dialog. The second runs logoutApply and then closes it,
     * so the request is sent before the dialog disappears.
     */
    private void cancelLogoutApply() {
        logoutCommonDialog = new LogoutCommonDialog(this, R.style.CommonDialog,
                getString(R.string.withdrawal_application_cancellation),
                getString(R.string.withdrawal_application_cancellation_hint),
                (Dialog dialog) -> {
                    dialog.dismiss();


                }, (Dialog dialog) -> {
                logoutApply();
                dialog.dismiss();



        },2);
        logoutCommonDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the logout prompt if it is still showing, so the dialog does not outlive its
        // window when the activity is destroyed.
        if (eAlertDialog != null) {
            eAlertDialog.dismiss();
        }
    }

    /**
     * 退出登录提示框
     */
    private void showLoginOutTipDialog() {
        String loginOutTipValue = getString(R.string.me_logout_dialog_content);
        String titleValue = getString(R.string.me_logout_dialog_title);
        eAlertDialog = new EAlertDialog.Builder(ApplicationResultActivity.this).setTitle(titleValue).
                setMessage(loginOutTipValue).
                setPositiveButton(view -> {
                    // mContext is cast to Activity here, so this relies on mContext being this
                    // activity.
                    AppManager.getInstance().finishOthersActivity(mContext.getClass());
                    LifeCycleUtils.venderPageEndAction((Activity) mContext);
                }).
                create();
        Utils.showDialog(eAlertDialog);
    }

}
