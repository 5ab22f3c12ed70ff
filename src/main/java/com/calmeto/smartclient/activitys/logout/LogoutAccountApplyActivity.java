/*
 * Lets a user apply to delete their account: tapping confirm sends a GET request with action
 * userSubmitLogout, and the reply's plant, device and usr flags say whether plants, devices or
 * subordinate accounts still block deletion. If any flag is set, a numbered message lists the
 * blockers; otherwise a confirmation dialog leads to AuthenticationActivity. initData wires the
 * views and click listeners, so no click is handled before it runs. While the request is in
 * flight, the inherited baseDialog serves as a loading indicator.
 */
package com.calmeto.smartclient.activitys.logout;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.commonlib.base.BaseActivity;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.LogoutAccountApplyDataBean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.eneity.LogoutAccountApplyBeanRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.ui.LogoutCommonDialog;
import com.calmeto.smartclient.ui.ToastUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.selrivia.frame10.util.StatusBarUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

public class LogoutAccountApplyActivity extends BaseActivity {

    /**
     * Set by successDialog, which builds a new instance on every eligible reply and overwrites the
     * previous one.
     */
    private LogoutCommonDialog logoutCommonDialog;

    ImageView titleLiftIv;
    TextView titleTv;

    @Override
    protected int initLayout() {
        return R.layout.activity_logout_account_apply;
    }

    @Override
    protected void initData() {
        // Dark status icons are requested because the bar is white.
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.changStatusIconCollor(this, true);
        // Must come before the next lines, which dereference the fields findViewId assigns.
        findViewId();
        titleLiftIv.setVisibility(View.VISIBLE);
        titleLiftIv.setImageResource(R.mipmap.icon_back);
        titleTv.setText(R.string.logout_account_apply);
    }

    private void findViewId() {
        titleLiftIv = findViewById(R.id.title_left_iv);
        titleTv = findViewById(R.id.title_center_title_tv);
        // Both listeners route to onClick, which tells them apart by view id.
        findViewById(R.id.title_left_iv).setOnClickListener(this::onClick);
        findViewById(R.id.tv_confirm_logout).setOnClickListener(this::onClick);
    }

    /**
     * The back icon closes this screen, the confirm button starts logoutApply, and any other id is
     * ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_iv) {
            finish();
        } else if (view.getId() == R.id.tv_confirm_logout) {
            //apply for account cancellation
            logoutApply();
        }
    }

    public void logoutApply() {
        // The action parameter is joined to the base URL that Utils.ownerVenderFormatUrl builds,
        // and the request is tagged with this activity.
        String params = Misc.printf2Str("&action=userSubmitLogout");
        String url = Utils.ownerVenderFormatUrl(mContext, params);
        L.e(url);
        OkHttpUtils.get().url(url).tag(this)
                .build()
                .execute(new ServerJsonGenericsCallback<LogoutAccountApplyBeanRsp>() {

                    // onBefore and onAfter bracket the request, showing the loading dialog when it
                    // starts and dismissing it when it ends.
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
                    public void onServerRspSuccess(LogoutAccountApplyBeanRsp response) {
                        // A null response or a null dat ends handling silently, with no message to
                        // the user.
                        if (response == null) {
                            return;
                        } else {
                            final LogoutAccountApplyDataBean data = response.dat;
                            if (data == null) return;
                            boolean plant = data.plant;
                            boolean device = data.device;
                            boolean usr = data.usr;
                            //If any is true, the cancellation condition is not met
                            String title = getString(R.string.deregistration_conditions);
                            String btn = getString(R.string.please_logout);
                            // A true flag means that item still blocks deletion, and the reasons
                            // are numbered without gaps; for example, plant false with device and
                            // usr true gives "1." with the device text, "2." with the subordinate
                            // text, and an empty line3.
                            if (plant || device || usr) {
                                String line1;
                                String line2;
                                String line3;
                                if (plant && device && usr || plant && device && !usr) {
                                    line1 = "1." + getString(R.string.account_still_exists);
                                    line2 = "2." + getString(R.string.account_still_exists_device);
                                    if (usr) {
                                        line3 = "3." + getString(R.string.subordinate_account);
                                    } else {
                                        line3 = "";
                                    }
                                } else if (plant && !device && usr) {
                                    line1 = "1." + getString(R.string.account_still_exists);
                                    line2 = "2." + getString(R.string.subordinate_account);
                                    line3 = "";
                                } else if (plant && !device && !usr) {
                                    line1 = "1." + getString(R.string.account_still_exists);
                                    line2 = "";
                                    line3 = "";
                                } else if (!plant && device && usr) {
                                    line1 = "1." + getString(R.string.account_still_exists_device);
                                    line2 = "2." + getString(R.string.subordinate_account);
                                    line3 = "";
                                } else if (!plant && device && !usr) {
                                    line1 = "1." + getString(R.string.account_still_exists_device);
                                    line2 = "";
                                    line3 = "";
                                } else if (!plant && !device && usr) {
                                    line1 = "1." + getString(R.string.subordinate_account);
                                    line2 = "";
                                    line3 = "";
                                } else {
                                    line1 = "";
                                    line2 = "";
                                    line3 = "";
                                }

                                // Empty lines are passed through as empty strings, so the message
                                // shows only as many reasons as were numbered.
                                ToastUtils.MyToast(title, line1, line2, line3, btn, 1, LogoutAccountApplyActivity.this);
                            } else {
                                //Eligible for account deletion
                                successDialog();
                            }
                        }
                    }

                    @Override
                    public void onServerRspException(Rsp rsp) {
                        // A server-reported error is turned into a message text by Utils.getErrMsg
                        // and shown as a long toast.
                        CustomToast.longToast(mContext, Utils.getErrMsg(mContext, rsp));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures only print the stack trace, so the user sees no
                        // message.
                        e.printStackTrace();
                    }
                });
    }

    private void successDialog() {
        // Cancel only dismisses the dialog. Affirm opens AuthenticationActivity without dismissing
        // the dialog or finishing this screen.
        logoutCommonDialog = new LogoutCommonDialog(LogoutAccountApplyActivity.this, R.style.CommonDialog,
                getString(R.string.submission_cancellation_application),
                getString(R.string.submission_cancellation_application_hint),
                new LogoutCommonDialog.OnCancelListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }, new LogoutCommonDialog.OnAffirmListener() {
            @Override
            public void onClick(Dialog dialog) {
                Utils.startActivity(mContext, AuthenticationActivity.class);
            }
        },
                1);
        logoutCommonDialog.show();
    }

    /**
     * Shows the blocker message with all three reasons at once, unnumbered, whatever the server
     * flags are.
     */
    private void failureDialog() {
        ToastUtils.MyToast(getString(R.string.deregistration_conditions),
                getString(R.string.account_still_exists),
                getString(R.string.account_still_exists_device),
                getString(R.string.subordinate_account),
                getString(R.string.please_logout),
                1, LogoutAccountApplyActivity.this);
    }

}
