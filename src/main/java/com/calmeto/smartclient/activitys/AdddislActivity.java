/*
 * Lets a user create either a distributor account or a plant-owner account from one form. The
 * `usertyple` extra, read once in initview, fixes which of the two it is. Both submit paths read
 * the five fields and run check. They then turn the password into a hex string through SHA-1 and
 * Misc.rc4enc, keyed by the stored vensecret. Next they build a vendor URL and send one HTTP
 * request with handler as the reply target. The URL is kept in AddDisturl because handler finds
 * its reply by that URL's hash code. When the reply's desc shows success, the activity returns
 * RESULT_OK and closes.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AdddislActivity extends BaseActivity {

    private EditText nameEd;
    private EditText emailEd;
    private EditText phoneEd;
    private Button sure;

    private EditText passEd;
    private EditText makesurePass;
    private RelativeLayout leftView;
    private TextView typle;
    private Context context;
    /**
     * True selects the distributor label and AddDist; false selects the plant-owner label and
     * AddplantOwner.
     */
    private boolean uesrtyple;
    CustomProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adddismain);
        initview();
    }

    private void initview() {
        dialog = new CustomProgressDialog(this,getResources().getString(R.string.wanming),R.drawable.frame);
        context=this;
        uesrtyple = getIntent().getExtras().getBoolean("usertyple");
        leftView = (RelativeLayout) findViewById(R.id.leftview);
        typle = (TextView) findViewById(R.id.typle);
        nameEd = (EditText) findViewById(R.id.nameed);
        passEd = (EditText) findViewById(R.id.passed);
        makesurePass = (EditText) findViewById(R.id.makesure_pass);
        emailEd = (EditText) findViewById(R.id.emailed);
        phoneEd = (EditText) findViewById(R.id.phoneed);
        sure = (Button) findViewById(R.id.sure);
        if (uesrtyple){
            typle.setText(getResources().getString(R.string.jinxiaos));
        }else{
            typle.setText(getResources().getString(R.string.dianzhanyezhu));
        }
        setonclinck();

    }

    private void setonclinck() {
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uesrtyple){
                    AddDist();
                }else{
                    AddplantOwner();
                }

            }
        });
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Holds the last request URL built by either submit path. handler compares each reply's what
     * to this string's hashCode, so it must be assigned before the request starts.
     */
    String AddDisturl = "";

    private void AddDist() {
        String name = nameEd.getText().toString().trim();
        String email = emailEd.getText().toString().trim();
        String pass = passEd.getText().toString().trim();
        String makesurePassnext = makesurePass.getText().toString().trim();
        String phone = phoneEd.getText().toString().trim();
        // check shows its own toast for the first rule that fails, so simply returning here is
        // enough.
        if (!check(name,email,pass,makesurePassnext,phone)) {
            return;
        }
        String encode = Utils.getValueUrlEncode(name);
        // The password is sent as its lowercase SHA-1 hex. That hex is passed through Misc.rc4enc
        // with the vensecret bytes as key, and the result is written as lowercase hex in the pwd
        // parameter.
        String pwdTmp = Misc.sha1StrLowerCase(pass.getBytes());
        String vensecret = SharedPreferencesUtils.get(context, "vensecret");
        L.e("vendor", "vensecret:" + (vensecret == null ? "null" : "<hidden>"));
        byte[] rc4enc = Misc.rc4enc(vensecret.getBytes(), pwdTmp.getBytes());
        String vcode = Utils.vcode;
        if (null == vcode) {
            L.e("vendor", "vcode:" + vcode);
        }
        // A trailing comma is trimmed, so a list such as "a,b," is sent as "a,b".
        if(null != vcode && vcode.endsWith(",")){
            vcode = vcode.substring(0,vcode.length()-1);
        }
        // Only the name is URL-encoded here; email and phone go in as typed, after trimming.
        String param = Misc.printf2Str("&action=addDist&usr=%s&pwd=%s&email=%s&mobile=%s&vcode=%s", encode, Misc.byte2HexStr(rc4enc).toLowerCase(), email, phone,vcode);
        AddDisturl = Utils.venderFormatUrl(context, param);
        // The progress dialog is shown before the request, and handler dismisses it for every
        // message it receives.
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(AdddislActivity.this, handler, AddDisturl, false, "电站数据加载中...");
    }

    private void AddplantOwner() {
        String name = nameEd.getText().toString().trim();
        String email = emailEd.getText().toString().trim();
        String pass = passEd.getText().toString().trim();
        String makesurePassnext = makesurePass.getText().toString().trim();
        String phone = phoneEd.getText().toString().trim();
        if (!check(name,email,pass,makesurePassnext,phone)) {
            return;
        }
        String encode = Utils.getValueUrlEncode(name);
        System.currentTimeMillis();
        String pwdTmp = Misc.sha1StrLowerCase(pass.getBytes());
        String vensecret = SharedPreferencesUtils.get(context, "vensecret");
        L.e("vendor", "vensecret:" + (vensecret == null ? "null" : "<hidden>"));
        byte[] rc4enc = Misc.rc4enc(vensecret.getBytes(), pwdTmp.getBytes());

                // Builds the same request as AddDist except for the action name and the absence of
                // the vcode parameter.
                String param = Misc.printf2Str("&action=addPlantOwner&usr=%s&pwd=%s&email=%s&mobile=%s", encode, Misc.byte2HexStr(rc4enc).toLowerCase(), email, phone);
        AddDisturl = Utils.venderFormatUrl(context, param);
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(AdddislActivity.this, handler, AddDisturl, false, "电站数据加载中...");
    }

    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages whose what does not match are ignored, but the dialog is still dismissed
            // below.
            if (msg.what == AddDisturl.hashCode()) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String err = jsonObject.optString("desc");
                    // Only a desc equal to ERR_NONE counts as success; any other value becomes a
                    // message through Utils.getErrMsg. A body that is not JSON is caught and only
                    // printed.
                    if (err.equals("ERR_NONE")) {
                        CustomToast.longToast(context, R.string.success);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        CustomToast.longToast(context, Utils.getErrMsg(context, jsonObject));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Utils.dismissDialogSilently(dialog);

            // Returning false lets the Handler's own handleMessage run as well, and that does
            // nothing for a plain Handler.
            return false;
        }
    });



    /**
     * Rules are tested in this order: name, password, confirmation, email, phone. The first
     * failure shows a toast and returns false. After trimming, the name must be 2 to 32 characters
     * and the password 6 to 32, so "abcde" fails and "abcdef" passes. The phone is checked only
     * for a length of 11, not for digits, so "1234567890a" passes.
     */
    private Boolean check(String name,String email,String pass,String makesurePassnext,String phone){
        if (TextUtils.isEmpty(name)||name.length()<2||name.length()>32){
            CustomToast.longToast(context,R.string.regpage_name_tip);
            return false;
        }
        if (TextUtils.isEmpty(pass)||pass.length()<6||pass.length()>32){
            CustomToast.longToast(context, R.string.regpage_pwd_length_tip);
            return false;
        }
        if (!pass.equals(makesurePassnext)){
            CustomToast.longToast(context, R.string.regpage_pwd_inconstent_tip);
            return false;
        }
        if (TextUtils.isEmpty(email)){
            CustomToast.longToast(context, R.string.regpage_email_length_tip);
            return false;
        }else{
            // The whole email must match WapConstant.Pattern_Email, because matches() is used
            // rather than find(). This failure uses Utils.showToast rather than CustomToast.
            Pattern compile = Pattern.compile(WapConstant.Pattern_Email);
            Matcher matcher = compile.matcher(email);
            if (!matcher.matches()) {
                Utils.showToast(context, R.string.regpage_email_format_tip);
                return false;
            }
        }
        if (TextUtils.isEmpty(phone)){
            CustomToast.longToast(context, R.string.inv_contact_number_length_tip);
            return false;
        }else if (phone.length() != 11) {
            CustomToast.longToast(context, R.string.resign_phone_err);
            return false;
        }
        return true;
    }

}
