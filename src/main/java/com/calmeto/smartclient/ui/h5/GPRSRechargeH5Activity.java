/*
 * Hosts the GPRS top-up web page in an activity and carries out the actions that arrive for it,
 * including payment. initData binds the views, registers the WeChat API and adds an OfflineWebView
 * to the container. initWebView then loads the offline URL for route TopUpData, with the JSON from
 * setWebUrl as its data parameter. Actions arrive as EventBus MessageEvents on the main thread:
 * the activity registers in onStart and unregisters in onDestroy, and onEvent dispatches each one
 * by its code. MyWebViewClient and the retry button share isError, which decides whether the web
 * view or the outage view is shown.
 */
package com.calmeto.smartclient.ui.h5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.clj.fastble.BleManager;
import com.calmeto.offline.webview.widget.OfflineWebView;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.PayPalActivity;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.databinding.ActivityWebviewH5GprsBinding;
import com.calmeto.smartclient.testlog.XLog;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.AppUtil;
import com.calmeto.smartclient.utils.HttpUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.LanguageUtils;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.SkinResUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;
import com.calmeto.smartclient.utils.WebAppInterface;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5混合开发界面
 */
public class GPRSRechargeH5Activity extends BaseActivity1<ActivityWebviewH5GprsBinding> implements View.OnClickListener {

	/**
	 * Static, and set to this activity in initData; getUserNameAndShaPwd uses it to build the
	 * request URL, start the shop page and show error text.
	 */
	public static Context context;
	FrameLayout webContainer;
	ImageButton finishIb;
	Button networkoutageBtn;
	ImageView loadIv;
	View networkOutageView;

	private String router = "TopUpData";
	private OfflineWebView webView;
	private CustomProgressDialog dialog;
	/**
	 * Set only when the main frame fails to load and cleared only by the retry button. While it is
	 * true, onPageFinished leaves the outage view showing.
	 */
	private boolean isError = false;
	/**
	 * Assigned at the end of initData; callCustomService adds "tel:" when the stored value lacks
	 * it.
	 */
	private String phoneNumber;

	public static final String RECHARGE_FAILED = "CONTEXT_CUSTOM";                      //充值失败
	public static final String RECHARGE_ERR_CODE = "CONTEXT_CUSTOM_ERROR_CODE";         //错误码
	public static final int ERR_NONE = 0;                                               //充值成功
	public static final int ERR_INVALID_GPRS_CARD = 1030;                               //无效的GPRS卡
	public static final int ERR_INVALID_CCID = 1042;                                    //无效的CCID

	private static final int REQUEST_CODE_EDIT_COLLECTOR_ADDRESS = 101;

	public static final String TAG = "H5Activity";

	public static final int DELAYMILLIS = 500;

	private CustomNewWebViewClient webViewClient;
	private IWXAPI msgApi;

	@Override
	protected int initLayout() {
		return R.layout.activity_webview_h5_gprs;
	}

	private void initView() {

		webContainer = binding.webContainer;
		loadIv = binding.loadIv;
		networkOutageView = binding.h5NetworkOutage.getRoot();
		finishIb = binding.h5NetworkOutage.titleLayout.titleFinish;
		networkoutageBtn = binding.h5NetworkOutage.networkOutageBtn;

	}

	private void initListener() {

		finishIb.setOnClickListener(this::onClick);
		networkoutageBtn.setOnClickListener(this::onClick);

	}


	@Override
	protected ActivityWebviewH5GprsBinding getBindingClass() {
		return ActivityWebviewH5GprsBinding.inflate(getLayoutInflater());
	}

	@Override
	protected void initData() {
		// Assigned first, so later steps and events already see this activity through the static
		// field.
		context = this;

		initView();
		initListener();

		setIsH5View(true);

//		初始化微信支付
		msgApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
		// Registers with the same app id that was passed to createWXAPI; handleChargeResult
		// repeats both calls when msgApi is null.
		msgApi.registerApp("YOUR_WECHAT_APP_ID");

		finishIb.setOnClickListener(this::onClick);
		networkoutageBtn.setOnClickListener(this::onClick);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, // Width
				FrameLayout.LayoutParams.MATCH_PARENT  // Height
		);
		// Create the WebView instance and add it to the container
		webView = new OfflineWebView(mContext);
		FrameLayout.LayoutParams webLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT
		);
		webContainer.addView(webView, webLayoutParams);
		webViewClient = new CustomNewWebViewClient(mContext, webContainer, networkOutageView, loadIv, router);

		WebAppInterface.initWebViewSettings(webView);

		dialog = new CustomProgressDialog(mContext, getResources().getString(R.string.wanming), R.drawable.frame);

		// Runs after the shared settings are applied and the dialog is built; phoneNumber is set
		// only after this call.
		initWebView();
		phoneNumber = "tel:0000-00000000";
	}

	private void webviewSendData(String function, String paramsJson) {
		// Unlike the fragment's version, this evaluates at once on the calling thread instead of
		// posting.
		String callJsStr = Misc.printf2Str(function, paramsJson);
		webView.evaluateJavascript(callJsStr, null);
	}

	/**
	 * Evaluates the string unchanged; onEvent calls this on the main thread because of
	 * ThreadMode.MAIN, and WebView calls need that thread.
	 */
	private void webviewSendData(String function) {
		webView.evaluateJavascript(function, null);
	}

	@SuppressLint("JavascriptInterface")
	private void initWebView() {
		WebSettings ws = webView.getSettings();
		// JavaScript and DOM storage are turned on here as well as through the shared settings
		// call in initData.
		ws.setJavaScriptEnabled(true);
		ws.setDomStorageEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		router = "TopUpData";
		String str = setWebUrl();
		String url = Misc.printf2Str("%s?data=%s#/%s", "https://h5.vendor.example/monitor/", str, router);
		// The route is followed by ?appFlag=1 inside the fragment part, so the address ends in
		// #/TopUpData?appFlag=1.
		String offline_url = Misc.printf2Str("%s?offweb=%s&data=%s#/%s?appFlag=1", "https://h5.vendor.example/monitor/", "act3android-gf", str, router);

		// 链接中带有token和secret，日志中只输出页面路由
		Log.e(TAG, "initWebView: " + router);

		XLog.d(TAG, "initWebView: " + router);
		// Each JavaScript name (Android, goBack, popUps, authMobileData) gets its own
		// WebAppInterface bound to this activity.
		webView.addJavascriptInterface(new WebAppInterface(this, "ForgetPasswordH5Activity"), "Android");
		webView.addJavascriptInterface(new WebAppInterface(this, "ForgetPasswordH5Activity"), "goBack");
		webView.addJavascriptInterface(new WebAppInterface(this, "ForgetPasswordH5Activity"), "popUps");
		webView.addJavascriptInterface(new WebAppInterface(this, "ForgetPasswordH5Activity"), "authMobileData");

		webView.loadUrl(offline_url);
		// This anonymous client handles page finish and main-frame errors for the loaded page.
		webView.setWebViewClient(MyWebViewClient);
	}

	//向h5传参数
	private String setWebUrl() {
		// Builds the page's data object from theme, language, domain, process name and version
		// name. Token and secret are added only when they are non-empty. A JSONException leaves
		// the object partly filled, and it is still returned.
		JSONObject datObj = new JSONObject();
		String lang = LanguageUtils.getCurLocale();
		String token = SharedPreferencesUtils.get(mContext, "token");
		String secret = SharedPreferencesUtils.get(mContext, "secret");
		String newUrl;
		String theme = getSkinColorText();

		String proName;
		try {
			// If reading the process name throws, _app_id_ is sent as an empty string.
			proName = mContext.getApplicationInfo().processName;
		} catch (Exception e) {
			e.printStackTrace();
			proName = "";
		}
		String version = AppUtil.getVersionName(mContext);

		try {
			datObj.put("theme", theme);
			datObj.put("i18n", lang);
			datObj.put("domain", WapConstant.NodeURLPREFIX);
			datObj.put("_app_id_", proName);
			datObj.put("_app_client_", "android");
			datObj.put("_app_version_", version);

			if (!TextUtils.isEmpty(token)) {
				datObj.put("token", token);
			}

			if (!TextUtils.isEmpty(secret)) {
				datObj.put("secret", secret);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		newUrl = datObj.toString();
		return newUrl;
	}

	WebViewClient MyWebViewClient = new WebViewClient() {
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		public void onPageFinished(WebView view, String url) {
			// The dialog is dismissed whether or not the load failed; the web view is shown again
			// only if no error was recorded.
			if (!isError) {
				webView.setVisibility(View.VISIBLE);
				networkOutageView.setVisibility(View.GONE);
			}
			Utils.dismissDialog(dialog);
		}

		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			// Failures of sub-resources such as images are ignored; only a main-frame failure
			// switches to the outage view.
			if (!request.isForMainFrame()) {
				return;
			}
			webView.setVisibility(View.GONE);
			networkOutageView.setVisibility(View.VISIBLE);
			isError = true;
		}
	};

	@Override
	protected void onResume() {
		super.onResume();

		// On API 35 and above the bars are coloured through SkinResUtils, otherwise through
		// ImmersionBar. Because initData calls setIsH5View(true), the transparent branch is taken
		// in both cases.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			int color;
			boolean mStatusBar;

			// Falls back to the application context so SkinResUtils has a context.
			if (mContext == null) {
				mContext = getApplicationContext();
			}

			if (getIsH5View()) {
				color = R.color.color_transparency;
				mStatusBar = false;
			} else {
				color = SkinResUtils.getSkinColor(mContext);
				mStatusBar = true;
			}

			SkinResUtils.setColor(this, ContextCompat.getColor(this, color), mStatusBar, true);
			SkinResUtils.setLightStatusBars(this, true);
		} else {
			if (getIsH5View()) {
				ImmersionBar.with(this)
						.fitsSystemWindows(false)
						.statusBarColor(R.color.color_transparency)
						.init();
			} else {
				initImmersionBar();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back steps through the page history first and leaves the activity only when no earlier
		// page is left.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onStart. The BleManager instance also has all its devices
		// disconnected and is destroyed when this activity goes away.
		EventBus.getDefault().unregister(this);
		BleManager.getInstance().disconnectAllDevice();
		BleManager.getInstance().destroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MessageEvent event) {
		// Message codes not matched below are ignored.
		String msgCode = event.getMessage();
		String data = event.getData();

		if ("H5_WEBVIEW_GOBACK".equals(msgCode)) {
			finish();
		} else if ("H5_WEBVIEW_GO_WECHATRE_CHARGE".equals(msgCode)) {
			handleChargeResult(data);
		} else if ("H5_WEBVIEW_GO_PAY_PAL".equals(msgCode)) {
			handleChargePayPalResult(data);
		} else if ("H5_WEBVIEW_CALL_CUSTOMER_SERVICE".equals(msgCode)) {
			callCustomService();
		} else if ("H5_WEBVIEW_WECHAT_RECHARGE_SUCCESS".equals(msgCode)) {
			webviewSendData("wechatRechargeSuccess()");
		} else if ("H5_WEBVIEW_GOSHOP_LSO".equals(msgCode)) {
			getUserNameAndShaPwd();
		}
	}

	private void getUserNameAndShaPwd() {
		// On err 0, opens ShopH5Activity with the uid, usr and pwd from dat and SHOP_IS_GPRS set
		// to true. Any other code shows the text that Utils.getErrMsg makes from err and desc.
		String bodyData = Misc.printf2Str("&action=getUserNameAndShaPwd");
		String url = Utils.ownerVenderFormatUrl(context, bodyData);
		L.e(url);

		HttpUtils.httpGet(url, this, new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Log.e("queryUserContainsVcode", "onError: " + e.getMessage());
			}

			@Override
			public void onResponse(String response, int id) {
				// 响应中带有用户名和密码，不输出响应内容
				Log.e("queryUserContainsVcode", "onResponse");
				try {
					JSONObject responseObj = new JSONObject(response);
					int errCode = responseObj.getInt("err");
					// desc is read before err is checked, so a response without desc throws
					// JSONException and neither opens the page nor shows a toast.
					String errMsg = responseObj.getString("desc");

					if (errCode == 0) {
						JSONObject datObj = responseObj.getJSONObject("dat");
						Intent intent = new Intent(GPRSRechargeH5Activity.this, ShopH5Activity.class);
						intent.putExtra("SHOP_USER_ID", datObj.getString("uid"));
						intent.putExtra("SHOP_USER_NAME", datObj.getString("usr"));
						intent.putExtra("SHOP_USER_PASSWORD", datObj.getString("pwd"));
						intent.putExtra("SHOP_IS_GPRS", true);
						context.startActivity(intent);
					} else {
						String msg = Utils.getErrMsg(context, errCode, errMsg);
						CustomToast.shortToast(GPRSRechargeH5Activity.this, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	private void callCustomService() {
		try {
			Intent intent = new Intent();
			// ACTION_DIAL only opens the dialer with the number filled in and does not place the
			// call. The NEW_TASK flag lets the dialer start in its own task.
			intent.setAction(Intent.ACTION_DIAL);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			if (!phoneNumber.startsWith("tel:")) {
				phoneNumber = "tel:" + phoneNumber;
			}

			intent.setData(Uri.parse(phoneNumber));
			startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.title_finish) {
			finish();
		} else if (id == R.id.network_outage_btn) {
			isError = false;
			webView.reload();

		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart runs each time the activity becomes visible, and EventBus throws if the same
		// subscriber registers twice, so registration is checked first.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * The event data is JSON whose "recharge" value is itself JSON text, for example
	 * {"recharge":"{\"appid\":\"a\",\"prepayid\":\"p\"}"}. That inner text is parsed again and its
	 * fields are copied into PayReq.
	 */
	private void handleChargeResult(String wechatRecharge) {
		try {
			JSONObject data = new JSONObject(wechatRecharge);
			String orderMsg = data.getString("recharge");
			JSONObject jsonObject = new JSONObject(orderMsg);

			if (msgApi == null) {
				msgApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
				msgApi.registerApp("YOUR_WECHAT_APP_ID");
			}

			PayReq payReq = new PayReq();
			// optString gives an empty string for any missing key, so the request is still built
			// and sent with blank fields.
			payReq.appId = jsonObject.optString("appid");
			payReq.partnerId = jsonObject.optString("partnerid");
			payReq.prepayId = jsonObject.optString("prepayid");
			payReq.packageValue = jsonObject.optString("package");
			payReq.nonceStr = jsonObject.optString("noncestr");
			payReq.timeStamp = jsonObject.optString("timestamp");
			payReq.sign = jsonObject.optString("sign");
			payReq.extData = "";

			boolean sent = msgApi.sendReq(payReq);
			// A toast is shown only when the request was not sent; any parse or other exception is
			// printed and shows nothing to the user.
			if (!sent) {
				CustomToast.shortToast(context, getString(R.string.pay_wechat_tip));
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void handleChargePayPalResult(String url) {
		try {
			Intent intent = new Intent(this, PayPalActivity.class);
			// The whole event data string is passed unchanged to PayPalActivity as pay_pal_url.
			intent.putExtra("pay_pal_url", url);
			startActivity(intent);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

}
