/*
 * Runs the screens for binding, rebinding or unbinding the account's phone number or email, moving
 * among three sub-layouts: send code, enter code, and current binding status. Two fields steer it:
 * bindType says which contact kind is involved and whether it is already bound, and statusType
 * says which step is active. switchShowStatusLayout moves statusType forward one step per call,
 * and backToUpLayout steps back or closes the screen. Every request URL passes through
 * getFormatUrl. Server callbacks set bindType and statusType before switching layout, so the order
 * of those assignments decides which screen appears next.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.UserBean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.EAlertDialog;
import com.calmeto.smartclient.databinding.ActivityAccountBindingLayoutBinding;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.eneity.UserBeanRsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity1;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.calmeto.smartclient.utils.response.ServerNoDataCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

/**
 * des 绑定修改 手机/邮箱
 */
public class AccountBindingActivity extends BaseActivity1<ActivityAccountBindingLayoutBinding> {
	/**
	 * Intent extra key that carries one of the four BIND_TYPE values below; when it is absent,
	 * initData falls back to BIND_TYPE_PHONE.
	 */
	public static final String BING_TYPE_PARAM = "ebBindTypeParam";
	public static final int BIND_TYPE_PHONE = 0;//绑定手机
	public static final int BIND_TYPE_EMAIL = 1;//绑定邮箱
	/**
	 * The STATUS values mean the contact is already bound. They open the status layout instead of
	 * the send layout, and setBindStatusData converts a plain type into one of these.
	 */
	public static final int BIND_TYPE_STATUS_PHONE = 2;//已绑定手机
	public static final int BIND_TYPE_STATUS_EMAIL = 3;//已绑定邮箱
	//发送验证码
	ConstraintLayout bindSendLayout;
	//验证码页面
	ConstraintLayout bindCheckLayout;
	//当前绑定的状态页面
	LinearLayout bindStatusLayout;
	//         R.layout.layout_bind_send
	TextView bindTypeTipsTv;//上面的提示：绑定手机。您可通过手机登录，或用于找回登录账号密码时使用。
	TextView bindTypeTitleTv;//**手机号**  或者**邮箱**
	EditText sendTypeAddressEt;//请输入 手机号  或 邮箱
	/**
	 * Server error code for a send-code request. sendEmailCheckCode answers it with its own
	 * "already sent" tip instead of the generic error text.
	 */
	private static final int ERR_SENDED = 525;
	//      R.layout.layout_bind_check
	TextView checkAddressTv;//接收验证码的手机或者邮箱
	TextView haveCodeTv;//我已经有验证码
	EditText smsCodeEt;//验证码
	TextView checkCodeTitleTv;//验证码提示语 ： 验证码
	Button resendBtn;//重新发送

	// R.layout.layout_bind_status
	TextView bindStatusTitleTv;//显示: 你已绑定手机号
	TextView bindStatusValueTv;//手机号码
	TextView bindStatusBottomTipsTv;//底部提示语：电话号码作为重要联系方式，我们将在特定情况下给您发送重要信息
	/**
	 * The running resend countdown. It is held so countDown can cancel the previous timer before
	 * starting a new one.
	 */
	private CountDownTimer timer = null;
	Button statusUnbindBtn;//按钮1 ：解除绑定
	Button statusRebindBtn;//按钮2 : 改绑
	RelativeLayout rlBg;//背景图片
	private Context context;

	private String userName;
	private String userId;
	private EAlertDialog unbindDialog;
	/**
	 * Read from the "venderUserInfo" intent extra with a default of 2. Only the value 0 selects
	 * venderFormatUrl in getFormatUrl.
	 */
	private int accountType;

	/**
	 * The step on screen: SEND is entering the address, CHECK is entering the code, SHOW is the
	 * bound-status view.
	 */
	private enum BindStatusType {
		STATUS_SEND,//发送验证码页面
		STATUS_CHECK,//验证码页面
		STATUS_SHOW//显示页面
	}

	private BindStatusType statusType = BindStatusType.STATUS_SEND;
	private int bindType = BIND_TYPE_PHONE;
	/**
	 * msgType sent with email bind requests (8). The unbind value 7 is chosen in bindEmailAction
	 * but is not put into the unbind query.
	 */
	private static final int UNBIND_EMAIL_CODE_MSG_TYPE = 7;
	private static final int SEND_EMAIL_CODE_MSG_TYPE = 8;
	private static final int SEND_EMAIL_CODE_CHANNEL = 1;
	TextView titleTv;
	private boolean isCanClick = true;
	/**
	 * Set by the rebind button. It tells switchShowStatusLayout's SHOW case to reopen the send
	 * layout instead of finishing, and that case clears it again.
	 */
	private boolean isChangeBind = false;

	@Override
	protected ActivityAccountBindingLayoutBinding getBindingClass() {
		return ActivityAccountBindingLayoutBinding.inflate(getLayoutInflater());
	}

	/**
	 * Caches the views of the three included sub-layouts from the view binding. Later methods read
	 * these fields, so this must run before setBindData.
	 */
	private void initView() {
		titleTv = binding.titleLayout.titleCenterTitleTv;
		//layout的view获取
		bindSendLayout = binding.accountBindSendLayout.getRoot();
		bindCheckLayout = binding.accountBindCheckLayout.getRoot();
		bindStatusLayout = binding.accountBindStatusLayout.getRoot();
		//send的view获取
		bindTypeTipsTv = binding.accountBindSendLayout.bindSendTopTipsTv;//上面的提示：绑定手机。您可通过手机登录，或用于找回登录账号密码时使用。
		bindTypeTitleTv = binding.accountBindSendLayout.bindSendTitleTv;//**手机号**  或者**邮箱**
		sendTypeAddressEt = binding.accountBindSendLayout.bindSendAddressEt;//input 请输入 手机号  或 邮箱
		//check的view获取
		checkAddressTv = binding.accountBindCheckLayout.checkAddressTv;//接收验证码的手机或者邮箱
		haveCodeTv = binding.accountBindSendLayout.sendHaveCodeTv;//我已经有验证码--跳到验证码页面
		smsCodeEt = binding.accountBindCheckLayout.bindCheckCodeEt;//验证码
		checkCodeTitleTv = binding.accountBindCheckLayout.bindCheckTopTipsTv;//验证码提示语 ： 验证码
		resendBtn = binding.accountBindCheckLayout.bindCheckResendBtn;//重新发送
		//status的view的获取
		bindStatusTitleTv = binding.accountBindStatusLayout.bindStatusTitleTv;//显示: 你已绑定手机号
		bindStatusValueTv = binding.accountBindStatusLayout.bindStatusValueTv;//手机号码
		bindStatusBottomTipsTv = binding.accountBindStatusLayout.tvBindStatusTips;//底部提示语：电话号码作为重要联系方式，我们将在特定情况下给您发送重要信息
		statusUnbindBtn = binding.accountBindStatusLayout.bindStatusUnbindBtn;//解除绑定
		statusRebindBtn = binding.accountBindStatusLayout.bindStatusRebindBtn;//改绑
		rlBg = binding.accountBindStatusLayout.rlBg;//背景图片
	}

	/**
	 * All clickable views share onClickListener, which dispatches on the view id.
	 */
	private void initListener() {
		binding.accountBindCheckLayout.checkSureBtn.setOnClickListener(this::onClickListener);//确定
		binding.titleLayout.titleLeftIv.setOnClickListener(this::onClickListener);
		binding.accountBindSendLayout.sendCodeBtn.setOnClickListener(this::onClickListener);
		binding.accountBindSendLayout.sendHaveCodeTv.setOnClickListener(this::onClickListener);
		binding.accountBindCheckLayout.bindCheckResendBtn.setOnClickListener(this::onClickListener);
		binding.accountBindStatusLayout.bindStatusRebindBtn.setOnClickListener(this::onClickListener);
		binding.accountBindStatusLayout.bindStatusUnbindBtn.setOnClickListener(this::onClickListener);
	}

	@Override
	protected int initLayout() {
		return R.layout.activity_account_binding_layout;
	}

	/**
	 * Listeners are wired and views cached before the intent is read, because setBindData
	 * immediately writes into those views. userName goes into the usr parameter of later requests.
	 */
	@Override
	protected void initData() {
		context = this;
		initView();
		initListener();
		Intent intent = getIntent();
		if (intent != null) {
			accountType = intent.getIntExtra("venderUserInfo",
											 2);
			bindType = intent.getIntExtra(BING_TYPE_PARAM, BIND_TYPE_PHONE);
		}
		userName = SharedPreferencesUtils.get(
				context,
				"username");
		userId = SharedPreferencesUtils.getData(context, "User_id");
		setBindData();
	}

	private void setBindData() {
		String appName = getResources().getString(R.string.eb_app_name);
		if (bindType == BIND_TYPE_PHONE) {
			titleTv.setText(getRes(R.string.bind_phone_title));
			sendTypeAddressEt.setInputType(InputType.TYPE_CLASS_PHONE);
			haveCodeTv.setVisibility(View.GONE);
			bindTypeTipsTv.setText(String.format(getRes(R.string.phone_info),
												 appName));
			bindTypeTitleTv.setText(getRes(R.string.phone_number));
			sendTypeAddressEt.setHint(getRes(R.string.search_pwd_phone));
			sendTypeAddressEt.setText("");
		} else if (bindType == BIND_TYPE_EMAIL) {
			titleTv.setText(getRes(R.string.bind_email_title));
			sendTypeAddressEt.setText("");
			// Clearing the text before changing the input type means a rebind always starts from
			// an empty field.
			sendTypeAddressEt.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			haveCodeTv.setVisibility(View.VISIBLE);
			bindTypeTipsTv.setText(String.format(getRes(R.string.email_info),
												 appName));
			bindTypeTitleTv.setText(getRes(R.string.email));
			sendTypeAddressEt.setHint(getRes(R.string.enter_emailaddress));
			bindStatusTitleTv.setText(getRes(R.string.bind_account_user_email));
			rlBg.setBackground(this.getResources()
											 .getDrawable(R.drawable.email));
		} else {
			/**
			 * 改绑逻辑
			 */
			if (bindType == BIND_TYPE_STATUS_EMAIL) {
				titleTv.setText(getRes(R.string.bind_email_title));
				bindStatusTitleTv.setText(getRes(R.string.bind_account_user_email));
				rlBg.setBackground(this.getResources()
												 .getDrawable(R.drawable.email));
			} else {
				titleTv.setText(getRes(R.string.bind_phone_title));
				bindStatusTitleTv.setText(getRes(R.string.bind_phone_user_phone));
			}
			//标题以及需要重新设置
			//第一步查询数据
			queryUserInfo();
			// statusType is CHECK while the status layout is visible. backToUpLayout's CHECK case
			// then turns a back press here into SHOW, and that finishes the screen unless a rebind
			// was requested.
			statusType = BindStatusType.STATUS_CHECK;
			hideStatusLayout();
			//第二步显示状态的layout
			bindStatusLayout.setVisibility(View.VISIBLE);
			//第三步修改button的text
			setBindStatusData();
		}
	}

	/**
	 * Maps the clicked view to an action. The confirm button acts only for plain PHONE or EMAIL,
	 * which is what bindType holds while the check layout is in use.
	 */
	public void onClickListener(View view) {
		int i = view.getId();
		if (i == R.id.bind_check_resend_btn) {
			//发送验证码
			sendSmsCode(true);

		} else if (i == R.id.send_code_btn) {
			//发送验证码1
			sendSmsCode(false);

		} else if (i == R.id.send_have_code_tv) {
			//跳到checklayout
			String address = sendTypeAddressEt.getText().toString().trim();
			// Email path only, since this link is hidden for phone. The typed address must be
			// valid before the code screen opens, and no code is requested.
			if (TextUtils.isEmpty(address)) {
				CustomToast.longToast(context, R.string.enter_emailaddress);
				return;
			}
			if (!Utils.checkEmailFormat(address)) {
				CustomToast.longToast(context,
									  R.string.regpage_email_format_tip);
				return;
			}
			checkAddressTv.setText(address);
			// Called with statusType SEND, so the next visible screen is the check layout.
			switchShowStatusLayout();

		} else if (i == R.id.check_sure_btn) {
			//点击确定按钮
			if (bindType == BIND_TYPE_PHONE) {
				//绑定手机
				bandPhoneAction();
			} else if (bindType == BIND_TYPE_EMAIL) {
				//绑定邮箱
				bindEmailAction(1);
			}

		} else if (i == R.id.bind_status_unbind_btn) {
			//解除绑定
			unbindDialog();

		} else if (i == R.id.bind_status_rebind_btn) {
			//改绑
			isChangeBind = true;
			sendTypeAddressEt.setText("");
			checkAddressTv.setText("");
			smsCodeEt.setText("");
			resendBtn.setEnabled(true);
			// With isChangeBind set, backToUpLayout's CHECK case sets SHOW. switchShowStatusLayout
			// then reopens a cleared send layout instead of closing.
			statusType = BindStatusType.STATUS_CHECK;
			backToUpLayout();

		} else if (i == R.id.title_left_iv) {
			//标题回退
			backToUpLayout();
		}
	}

	/**
	 * Resets statusType to SEND first, so a successful first send moves SEND to CHECK and shows
	 * the code layout. Other bindType values do nothing here.
	 */
	private void sendSmsCode(boolean whetherItIsResend) {
		//获取验证码
		statusType = BindStatusType.STATUS_SEND;
		if (bindType == BIND_TYPE_PHONE) {
			sendPhoneCheckCode(whetherItIsResend);
		} else if (bindType == BIND_TYPE_EMAIL) {
			sendEmailCheckCode(whetherItIsResend);
		}
	}

	/**
	 * 解绑接口
	 */
	private void sendUnbindRequest() {
		// 调接口
		String url = null;
		// Email unbinding is handed to bindEmailAction. Only STATUS_PHONE builds the mobile unbind
		// URL here, and any other type leaves url null and returns.
		if (bindType == BIND_TYPE_STATUS_EMAIL) {
			bindEmailAction(0);
			return;
		} else if (bindType == BIND_TYPE_STATUS_PHONE) {
			// The number to unbind is taken from the status view that queryUserInfo filled, not
			// from user input.
			String bindValue = bindStatusValueTv.getText().toString();
			url = Misc.printf2Str("&action=editUsrBindMobileStatus&usr=%s&mobile=%s",
								  Utils.getValueUrlEncode(userName),
								  bindValue);
		}
		if (url == null) {
			return;
		}
		String formatUrl = getFormatUrl(url);
		OkHttpUtils.get().url(formatUrl).tag(this).build().execute(new
																		   ServerNoDataCallback() {
			@Override
			public void onServerRspSuccess() {
				CustomToast.longToast(context, R.string.unbind_success);
				// SHOW plus isChangeBind false makes switchShowStatusLayout finish the screen
				// after the toast.
				statusType = BindStatusType.STATUS_SHOW;
				if (bindType == BIND_TYPE_STATUS_PHONE) {
					bindType = BIND_TYPE_PHONE;
				}
				switchShowStatusLayout();
			}

			@Override
			public void onServerRspException(Rsp rsp) {
				if (rsp == null) {
					CustomToast
							.longToast(context, R.string.unbind_failed);
				} else {
					CustomToast.longToast(context,
										  Utils.getErrMsg(context, rsp));
				}
			}
		});

	}

	/**
	 * 发送电话号码获取验证码
	 */
	private void sendPhoneCheckCode(boolean whetherItIsResend) {

		// The number is checked only for being non-empty and exactly 11 characters before the SMS
		// request is sent.
		String phone = sendTypeAddressEt.getText().toString().trim();

		if (TextUtils.isEmpty(phone)) {
			CustomToast.longToast(context, R.string.search_pwd_phone);
			return;
		}

		if (phone.length() != 11) {
			CustomToast.longToast(context, R.string.resign_phone_err);
			return;
		}
		String url = Misc.printf2Str(
				"&action=sendSmsCodeLogin&usr=%s&mobile=%s&msgType=9",
				Utils.getValueUrlEncode(userName), phone);
		String formatUrl = getFormatUrl(url);
		OkHttpUtils.get().url(formatUrl).tag(this).build().execute(new ServerNoDataCallback() {
			@Override
			public void onServerRspSuccess() {
				CustomToast.longToast(context,
									  R.string.search_pwd_code_send_succ);
				// The code layout shows the number the code was sent to. bandPhoneAction later
				// reads the number back from this view, not from the input field.
				checkAddressTv.setText(sendTypeAddressEt.getText().toString().trim());
				// A resend is made from the code layout, which is already showing, so only the
				// first send switches layout. Both cases restart the countdown.
				if (!whetherItIsResend) {
					switchShowStatusLayout();
				}
				countDown();

			}

			@Override
			public void onServerRspException(Rsp rsp) {
				CustomToast.longToast(context,
									  Utils.getErrMsg(context, rsp));
			}

		});
	}

	/**
	 * 绑定邮箱行为
	 * actionType 0 解绑 ，1 绑定
	 */
	private void bindEmailAction(final int actionType) {
		//第一步先检测格式是否正确
		String address = checkAddressTv.getText().toString().trim();
		// The address comes from the code screen's label, where it was copied after a send or the
		// "have code" link. The unbind branch uses the status view's value instead.
		String smsCode = smsCodeEt.getText().toString().trim();
		String url;
		final boolean isBind = (actionType == 1);
		// For example, actionType 1 gives isBind true and msgType 8; actionType 0 gives false and
		// 7.
		final int msgType = isBind ?
				SEND_EMAIL_CODE_MSG_TYPE : UNBIND_EMAIL_CODE_MSG_TYPE;
		// Only binding needs the code, and it must be at least 6 characters. Unbinding sends no
		// code.
		if (isBind &&
				(TextUtils.isEmpty(smsCode) || smsCode.length() < 6)) {
			CustomToast.longToast(context, R.string.search_pwd_id);
			return;
		}
		String usr = Utils.getValueUrlEncode(userName);
		String suffix;
		if (isBind) {
			suffix = "&action=bindingEmailStatus" +
					"&usr=%s" +
					"&email=%s" +
					"&msgType=%s" +
					"&smsCode=%s" +
					"&channel=%s" +
					"&emailAccr=%s";
			// emailAccr carries actionType, so it is 1 for a bind here and 0 in the unbind branch.
			// channel is always SEND_EMAIL_CODE_CHANNEL.
			suffix = Misc.printf2Str(suffix, usr,
								   Utils.getValueUrlEncode(address),
								   msgType, smsCode, SEND_EMAIL_CODE_CHANNEL,
								   actionType);
			url = suffix;
		} else {
			//解绑
			suffix = "&action=unbindingEmail" +
					"&usr=%s" +
					"&email=%s" +
					"&emailAccr=%s";
			suffix = Misc.printf2Str(suffix, usr,
								   Utils.getValueUrlEncode(bindStatusValueTv.getText()
																		   .toString()
																		   .trim()),
								   actionType);
			url = suffix;
		}
		String formatUrl = getFormatUrl(url);
		L.e(formatUrl);
		OkHttpUtils.get().url(formatUrl).tag(this).build().execute(new ServerNoDataCallback() {
			@Override
			public void onBefore(Request request, int id) {
				super.onBefore(request, id);
				Utils.showDialog(baseDialog);
				//防止重复多次请求
				if (isBind) {
					// Disables resend while the bind request runs. onAfter enables it again,
					// whatever the countdown state.
					resendBtn.setEnabled(false);
				}
			}

			@Override
			public void onAfter(int id) {
				super.onAfter(id);
				Utils.dismissDialog(baseDialog);
				if (isBind && resendBtn != null) {
					resendBtn.setEnabled(true);
				}
			}

			@Override
			public void onServerRspSuccess() {
				int res = R.string.unbind_success;
				// After a bind, SHOW plus setBindStatusData turns bindType into STATUS_EMAIL.
				// After an unbind, SHOW makes the switch finish the screen.
				bindType = BIND_TYPE_EMAIL;
				if (isBind) {
					statusType = BindStatusType.STATUS_CHECK;
					res = R.string.bind_success;
					queryUserInfo();
				} else {
					statusType = BindStatusType.STATUS_SHOW;
				}
				switchShowStatusLayout();
				CustomToast.longToast(context, res);
			}

			@Override
			public void onServerRspException(Rsp response) {
				if (response == null) {
					CustomToast
							.longToast(context, R.string.unbind_failed);
				} else {
					CustomToast.longToast(context, Utils.getErrMsg(context,
																   response));
				}
			}
		});
	}

	/**
	 * 发送邮箱地址验证码
	 */
	private void sendEmailCheckCode(final boolean whetherItIsResend) {
		// The address is checked first for being empty and then for format, each with its own
		// toast, before any request is made.
		String email = sendTypeAddressEt.getText().toString().trim();
		if (TextUtils.isEmpty(email)) {
			CustomToast.longToast(context, R.string.enter_emailaddress);
			return;
		}
		if (!Utils.checkEmailFormat(email)) {
			CustomToast.longToast(this, getString(
					R.string.reg_email_format_tip));
			return;
		}
		String username = Utils.getValueUrlEncode(userName);
		String address = Utils.getValueUrlEncode(email);
		int msgType = SEND_EMAIL_CODE_MSG_TYPE;
		String format = Misc.printf2Str(
				"&action=bindingEmail&usr=%s&email=%s&msgType=%s&channel=%s",
				username, address, msgType, SEND_EMAIL_CODE_CHANNEL);
		String formatUrl = getFormatUrl(format);
		L.e(formatUrl);
		OkHttpUtils.get().url(formatUrl).tag(this).build().execute(new ServerNoDataCallback() {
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
			public void onServerRspSuccess() {
				CustomToast.longToast(context,
									   R.string.find_email_code_send_success);
				// Only a first send copies the address to the code screen and switches layout. A
				// resend keeps the label already shown.
				if (!whetherItIsResend) {
					checkAddressTv.setText(sendTypeAddressEt.getText()
															.toString()
															.trim());
					switchShowStatusLayout();
				}

				countDown();
			}

			@Override
			public void onServerRspException(Rsp rsp) {
				if (rsp != null) {
					// Any other error is logged with its code and description and shown through
					// Utils.getErrMsg. A null response gets a generic send-failed toast.
					if (rsp.err == ERR_SENDED) {
						CustomToast.longToast(context,
											   context.getResources()
													  .getString(R.string.find_email_code_sended_next_tips));
					} else {
						L.e(String.format(
								"send email code: err:%s,desc:%s",
								rsp.err, rsp.desc));
						CustomToast.longToast(context,
											  Utils.getErrMsg(context, rsp));
					}
				} else {
					CustomToast.longToast(context,
										   R.string.find_email_code_send_failed);
				}
			}
		});
	}

	/**
	 * 绑定电话行为
	 */
	private void bandPhoneAction() {
		// Unlike the email path, the number and code are not trimmed here, and only the code's
		// length of at least 6 is checked.
		String phone = checkAddressTv.getText().toString();
		String smsCode = smsCodeEt.getText().toString();


		if (TextUtils.isEmpty(smsCode) || smsCode.length() < 6) {
			CustomToast.longToast(context, R.string.search_pwd_id);
			return;
		}

		String url = Misc.printf2Str(
				"&action=bindUsrMobile&mobile=%s&smsCode=%s&msgType=9",
				phone, smsCode);
		String formatUrl = getFormatUrl(url);
		OkHttpUtils.get().url(formatUrl).tag(this).build().execute(new ServerNoDataCallback() {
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
			public void onServerRspSuccess() {
				CustomToast.longToast(context, R.string.bind_success);
				// queryUserInfo answers asynchronously, so by the time it arrives bindType is
				// STATUS_PHONE and setBindMessage shows the mobile value.
				queryUserInfo();
				bindType = BIND_TYPE_STATUS_PHONE;
				// CHECK moves to SHOW in switchShowStatusLayout, which shows the status layout and
				// sets its button texts.
				statusType = BindStatusType.STATUS_CHECK;
				switchShowStatusLayout();
			}

			@Override
			public void onServerRspException(Rsp rsp) {
				if (rsp == null) {
					CustomToast
							.longToast(context, R.string.defailt);
				} else {
					CustomToast.longToast(context,
										  Utils.getErrMsg(context, rsp));
				}
			}
		});
	}

	//倒计时
	private void countDown() {
		// Cancelling first keeps a resend from running two timers at once. The resend button stays
		// disabled until onFinish.
		timerCancel();
		switchSendCodeStatus(false);
		// Runs for 90 seconds. The label uses whole seconds, for example 45300 ms left shows the
		// leave_out text followed by "45 s".
		timer = new CountDownTimer(90 * 1000, 1) {
			@Override
			public void onTick(long millisUntilFinished) {
				resendBtn.setText(context.getResources()
										 .getString(R.string.leave_out) + millisUntilFinished / 1000 + " s");
			}

			@Override
			public void onFinish() {
				switchSendCodeStatus(true);
				// isCanClick is only written here and in its initializer.
				isCanClick = true;
			}
		}.start();
	}

	/**
	 * 改变按钮状态
	 */
	private void switchSendCodeStatus(boolean canResend) {
		// Only the re-enabled state resets the label to get_again. The disabled state keeps
		// whatever text onTick last set.
		if (resendBtn == null) {
			return;
		}
		if (canResend) {
			resendBtn.setTextColor(getResources().getColor(R.color.text_color));
			resendBtn.setText(R.string.get_again);
			resendBtn.setBackgroundResource(R.drawable.button_selector_no_corner);
		} else {
			resendBtn.setBackgroundResource(R.color.gray);
			resendBtn.setTextColor(getResources().getColor(R.color.white));
		}
		resendBtn.setEnabled(canResend);
	}

	private void timerCancel() {
		if (timer != null) {
			timer.cancel();
		}
	}

	private String getRes(int resId) {
		return getResources().getString(resId);
	}

	/**
	 * The message text follows bindType: email text for STATUS_EMAIL, phone text otherwise.
	 * Confirming sends the matching unbind request, and both buttons close the dialog.
	 */
	public void unbindDialog() {
		String title = context.getResources().getString(R.string.tips);
		String ebMessage = context.getResources().getString(R.string.unbind_phone_content);
		if (bindType == BIND_TYPE_STATUS_EMAIL) {
			ebMessage = getResources().getString(R.string.unbind_email_content);
		}
		unbindDialog = new EAlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(ebMessage)
				.setPositiveButton(v -> {
					// Any other bindType sends nothing and only closes the dialog.
					if (bindType == BIND_TYPE_STATUS_PHONE) {
						sendUnbindRequest();
					} else if (bindType == BIND_TYPE_STATUS_EMAIL) {
						bindEmailAction(0);
					}
					unbindDialog.dismiss();
				})
				.setNegativeButton(v -> {
					unbindDialog.dismiss();
				})
				.create();
		unbindDialog.show();
	}

	/**
	 * With no user data both values stay "-". Plain or bound PHONE shows the mobile, and every
	 * other type shows the email.
	 */
	private void setBindMessage(UserBean userBean) {
		String bindEmail = "-";
		String bindPhone = "-";
		if (null != userBean) {
			bindPhone = userBean.getMobile();
			bindEmail = userBean.getEmail();
		}
		// Uses bindType at the moment the response arrives, not when the request was made.
		bindStatusValueTv.setText(bindType == BIND_TYPE_STATUS_PHONE ||
										  bindType == BIND_TYPE_PHONE ?
										  bindPhone : bindEmail);
	}

	//查询用户信息
	private void queryUserInfo() {
		// Every failure path, whether a transport error, a nonzero err or a server exception,
		// calls setBindMessage(null) so the view shows "-".
		String format = getFormatUrl("&action=queryAccountInfo");
		L.e(format);
		OkHttpUtils.get().url(format).tag(this).build().execute(new ServerJsonGenericsCallback<UserBeanRsp>() {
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
				setBindMessage(null);
			}

			@Override
			public void onServerRspSuccess(UserBeanRsp response) {
				if (response != null && response.err == 0) {
					setBindMessage(response.dat);
				} else {
					setBindMessage(null);
				}
			}

			@Override
			public void onServerRspException(Rsp rsp) {
				setBindMessage(null);
			}

		});
	}

	/**
	 * accountType 0 uses venderFormatUrl and every other value, including the default 2, uses
	 * ownerVenderFormatUrl. The action query string is passed through unchanged.
	 */
	private String getFormatUrl(String url) {
		return (accountType == 0) ?
				Utils.venderFormatUrl(
						context, url) : Utils.ownerVenderFormatUrl(context, url);
	}

	/**
	 * Back handling for the title arrow and the rebind button. From SEND or SHOW it finishes the
	 * screen. From CHECK it clears the code, returns bindType to its plain PHONE or EMAIL form,
	 * and lets the SHOW case decide between the send layout and finishing.
	 */
	private void backToUpLayout() {
		switch (statusType) {
			case STATUS_SEND://发送的layout
				finish();
				break;
			case STATUS_CHECK://验证码的layout
				statusType = BindStatusType.STATUS_SHOW;
				smsCodeEt.setText("");
				hideStatusLayout();
				// bindType must be plain again so that setBindData rebuilds the send layout for a
				// rebind.
				if (bindType == BIND_TYPE_STATUS_PHONE ||
						bindType == BIND_TYPE_PHONE) {
					bindType = BIND_TYPE_PHONE;
				} else if (bindType == BIND_TYPE_STATUS_EMAIL ||
						bindType == BIND_TYPE_EMAIL) {
					bindType = BIND_TYPE_EMAIL;
				}
				switchShowStatusLayout();
				break;
			case STATUS_SHOW://绑定回显示的layout
				finish();
				break;

			default:
				break;
		}
	}

	//切换status展示的layout
	private void switchShowStatusLayout() {
		// Hides all three layouts, then shows the one that follows the current statusType and
		// stores the new step. This is not a toggle: each call moves forward one step.
		hideStatusLayout();
		switch (statusType) {
			case STATUS_SEND:
				// SEND leads to the code layout, with email or SMS hint text chosen by bindType.
				statusType = BindStatusType.STATUS_CHECK;
				bindCheckLayout.setVisibility(View.VISIBLE);
				checkCodeTitleTv.setText(getRes(bindType == BIND_TYPE_EMAIL ?
														R.string.email_yanzheninfo : R.string.yanzheng_info));
				break;
			case STATUS_CHECK:
				statusType = BindStatusType.STATUS_SHOW;
				bindStatusLayout.setVisibility(View.VISIBLE);
				setBindStatusData();
				break;
			case STATUS_SHOW:
				// From SHOW, a pending rebind reopens the send layout through setBindData.
				// Otherwise the screen closes.
				if (isChangeBind) {
					isChangeBind = false;
					statusType = BindStatusType.STATUS_SEND;
					bindSendLayout.setVisibility(View.VISIBLE);
					setBindData();
				} else {
					finish();
				}
				break;
			default:
				break;
		}
	}

	//设置改绑接触绑定需要设置的值绑定成功返回时需要设置
	private void setBindStatusData() {
		// Starts from the email texts and switches to the phone texts for plain or bound PHONE. It
		// also turns bindType into its STATUS form, which unbindDialog and sendUnbindRequest test.
		String bindingTips = getRes(R.string.bind_email_description);
		String unBindingMsg = getRes(R.string.bind_email_unbind);
		String reBindingMsg = getRes(R.string.bind_email_rebind);
		if (bindType == BIND_TYPE_STATUS_PHONE ||
				bindType == BIND_TYPE_PHONE) {
			bindingTips = getRes(R.string.bind_phone_description);
			unBindingMsg = getRes(R.string.bind_phone_unbind);
			reBindingMsg = getRes(R.string.bind_phone_rebind);
			bindType = BIND_TYPE_STATUS_PHONE;
		} else {
			bindType = BIND_TYPE_STATUS_EMAIL;
		}
		statusUnbindBtn.setText(unBindingMsg);
		statusRebindBtn.setText(reBindingMsg);
		bindStatusBottomTipsTv.setText(bindingTips);
	}

	//初始化隐藏三种不同的layout
	private void hideStatusLayout() {
		// All three layouts are hidden so that callers can show exactly one afterwards.
		bindSendLayout.setVisibility(View.GONE);
		bindStatusLayout.setVisibility(View.GONE);
		bindCheckLayout.setVisibility(View.GONE);
	}
}
