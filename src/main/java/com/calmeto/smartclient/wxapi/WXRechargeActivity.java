/*
 * Receives the WeChat SDK callback for a login authorization, relays it to the app as a broadcast
 * and closes. onCreate sets an empty transparent full-screen view and hands the launching Intent
 * to the IWXAPI, which calls onResp. For a SendAuth.Resp, the authorization code and errCode go
 * out in a broadcast limited to this package.
 */
package com.calmeto.smartclient.wxapi;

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
		// A blank transparent view means the activity shows no visible content while the callback
		// is processed.
		View view = new View(this);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		setContentView(view);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);

		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {

		// Every response is logged, whatever its type, before the type check.
		L.e("debug", "回调------" + resp.toString());
		// Only login-authorization responses are forwarded; every response closes the activity.
		if (resp instanceof SendAuth.Resp) {
			SendAuth.Resp res = (SendAuth.Resp) resp;
			//code 是调用授权登陆接口返回的
			Intent intent = new Intent("com.calmeto.smartclient.BroadcastReceiver");
			// setPackage limits delivery to receivers inside this app.
			intent.setPackage(getPackageName());
			intent.putExtra("code", res.code);
			intent.putExtra("errcode", res.errCode);
			sendBroadcast(intent);
		}
		finish();

	}

}
