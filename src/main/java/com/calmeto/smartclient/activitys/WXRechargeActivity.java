/*
 * Receives WeChat SDK callbacks behind a blank transparent screen. onCreate builds the API object
 * and hands the launching intent to handleIntent, which reports back through onReq or onResp on
 * this activity. For a login-authorization response, onResp forwards the code and error code as a
 * broadcast limited to this app's package. It then closes the screen whatever the response type.
 */
package com.calmeto.smartclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.utils.L;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXRechargeActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A full-size transparent view is the only content, so the user sees nothing while the
        // callback is processed.
        View view = new View(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        view.setBackgroundColor(getResources().getColor(android.R.color.transparent));// 设置背景色
        setContentView(view);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // handleIntent reads the SDK result from the intent and calls onReq or onResp on this
        // handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        L.e("debug", "回调------" + baseResp.toString());
        // Other response types broadcast nothing and only reach finish.
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            //授权回调数据
            Intent intent = new Intent("com.calmeto.smartclient.BroadcastReceiver");
            // setPackage limits delivery to receivers inside this app, and the listener reads the
            // extras "code" and "errcode".
            intent.setPackage(getPackageName());
            intent.putExtra("code", resp.code);
            intent.putExtra("errcode", resp.errCode);
            sendBroadcast(intent);
        }
        // Every response ends the callback, so this transparent screen never stays over the app.
        finish();
    }
}
