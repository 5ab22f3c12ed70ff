/*
 * Asks for the account password before an account-cancellation request is sent. Typing is
 * debounced through a Handler: each change cancels the pending check and schedules a new one 800
 * ms later. That check tints the confirm button active only when the trimmed text is non-empty.
 * Tapping the right-hand icon of the field toggles between plain and masked display and keeps the
 * state in shared preferences. Confirming sends a SHA-1 of the password with sendPasswordLogout,
 * and on success opens ApplicationResultActivity.
 */
package com.calmeto.smartclient.activitys.logout;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.commonlib.base.BaseActivity;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.selrivia.frame10.util.StatusBarUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

public class AuthenticationActivity extends BaseActivity {
    ImageView titleLiftIv;
    TextView titleTv;
    EditText etPassword;
    TextView tvSure;

    @Override
    protected int initLayout() {
        return R.layout.activity_authentication;
    }

    private static final String TAG = "AuthenticationActivity";
    /**
     * The message code the debounced runnable posts and the handler tests for.
     */
    private static final int EDIT_OK = 0x0001;

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_FDFBFF);
        StatusBarUtil.changStatusIconCollor(this, true);
        findViewId();
        titleLiftIv.setVisibility(View.VISIBLE);
        titleLiftIv.setImageResource(R.mipmap.icon_back);
        // Both listeners are attached only if the view was found, and the touch listener must be
        // set for the eye icon to respond.
        if(etPassword != null) {
            etPassword.setOnTouchListener(onPasswordTouchListener);
            etPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Every edit first resets the button to the inactive background. The debounced
                    // check restores the active one if text remains.
                    tvSure.setBackgroundResource(R.drawable.bg_7eacda_btn_default);

                }

                /**
                 * 每次修改edittext文本框，每输入1次,执行1次
                 * @param s
                 * @param start
                 * @param before
                 * @param count
                 */
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.d(TAG, "onTextChanged() returned:   ");
                    // Removing the pending runnable before posting restarts the 800 ms wait, so
                    // the check runs once, 800 ms after the last keystroke.
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.postDelayed(mRunnable, 800);

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }


    }

    private void findViewId() {
        titleLiftIv = findViewById(R.id.title_left_iv);
        titleTv = findViewById(R.id.title_center_title_tv);
        etPassword = findViewById(R.id.et_password);
        tvSure = findViewById(R.id.tv_sure);

        titleLiftIv.setOnClickListener(this::onClick);
        tvSure.setOnClickListener(this::onClick);
    }

    /**
     * Created without an explicit Looper, so it is bound to the thread that builds the activity.
     * It handles only EDIT_OK and updates the button from the text as it is when the message
     * arrives.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (EDIT_OK == what) {
                Log.d(TAG, "handleMessage()   returned:输入完成 ");
                if (!TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                    tvSure.setBackgroundResource(R.drawable.bg_005eb5_btn_default);

                } else {
                    tvSure.setBackgroundResource(R.drawable.bg_7eacda_btn_default);
                }

            }
        }
    };

    /**
     * Its only job is to post EDIT_OK to mHandler. It is what onTextChanged cancels and
     * reschedules.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(EDIT_OK);
        }
    };


    public void onClick(View view) {
        if(view.getId() == R.id.title_left_iv){
            finish();
        }else if(view.getId() == R.id.tv_sure){

            logoutPasswordVerify();
        }
    }


    public View.OnTouchListener onPasswordTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Drawable drawable = null;
            if (etPassword != null) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, which is the eye
                // icon.
                drawable = etPassword.getCompoundDrawables()[2];
            }

            // Counts a tap as an icon tap only on finger-up and only when x lies inside the icon's
            // width at the right edge. For example, a 600 px field with 20 px right padding and a
            // 48 px icon reacts only for x > 532.
            if (drawable != null && event.getAction() == MotionEvent.ACTION_UP && event.getX() > etPassword.getWidth() - etPassword.getPaddingRight() - drawable.getIntrinsicWidth()) {
                String isAuthenticationPwdShow = SharedPreferencesUtils.getData(mContext, "isAuthenticationPwdShow");
                // An unset value parses as false, so the first tap stores "true" and applies the
                // masking method with icon_unpassword.
                if (Boolean.parseBoolean(isAuthenticationPwdShow)) {
                    SharedPreferencesUtils.setData(mContext, "isAuthenticationPwdShow", "false");
                    setTextImg(R.mipmap.icon_inpassword, HideReturnsTransformationMethod.getInstance());
                } else {
                    SharedPreferencesUtils.setData(mContext, "isAuthenticationPwdShow", "true");
                    setTextImg(R.mipmap.icon_unpassword, PasswordTransformationMethod.getInstance());
                }
            }
            // Returning false lets the EditText handle the same touch normally, so focus and
            // cursor placement still work.
            return false;
        }
    };


    private void setTextImg(int res, TransformationMethod method) {
        Drawable drawable = getResources().getDrawable(res);
        // setCompoundDrawables uses the drawable's own bounds, so they must be set first or the
        // icon is not drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (etPassword != null) {
            etPassword.setCompoundDrawables(null, null, drawable, null);
            etPassword.setTransformationMethod(method);
        }
    }



    public void logoutPasswordVerify() {
        String password = null;
        if(etPassword != null){
            password = etPassword.getText().toString().trim();
        }
        // A missing view and an empty or all-space password both give a null or empty value here
        // and stop with a toast.
        if(TextUtils.isEmpty(password)){
            CustomToast.longToast(mContext, R.string.input_pwd);
            return;
        }

        String urlTemp = "&action=sendPasswordLogout&pwd=%s";
        // The password goes over the wire as the lowercase SHA-1 hex of its bytes in the platform
        // default charset, never as the typed text.
        urlTemp = Misc.printf2Str(urlTemp, Misc.sha1StrLowerCase(password.getBytes()));
        String url = Utils.ownerVenderFormatUrl(mContext, urlTemp);
        OkHttpUtils.get().url(url)
                .tag(this)
                .build()
                .execute(new ServerJsonGenericsCallback<String>() {
                    @Override
                    public void onServerRspSuccess(String response) {
                        // Only the result screen is started; this activity is not finished, so it
                        // stays on the back stack under it.
                        Utils.startActivity(mContext,ApplicationResultActivity.class);
                    }

                    @Override
                    public void onServerRspException(Rsp response) {
                        CustomToast.longToast(mContext, R.string.logout_failed);
                    }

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
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();


                    }
                });
    }


}
