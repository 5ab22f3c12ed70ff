/*
 * Vendor screen listing station owners page by page, with totals and per-owner plant and inverter
 * counts in a pull-to-refresh list. Credentials come from the "dat" JSON extra, and fomaturl signs
 * every request with its token and secret. Page responses reach the handler, which appends or
 * replaces rows and decides whether loading more is allowed. Tapping an owner requests browse
 * permission and, on success, stores the returned token and secret and opens HomeActivi. The
 * logout row resets "remember" and goes to the login screen.
 */
package com.calmeto.smartclient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calmeto.smartclient.activitys.LogoMainActivity;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.xlistview.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VenderListMainActivity extends BaseActivity implements XListView.IXListViewListener {

	private TextView unum, pnum, inum;
	private XListView listview;
	/**
	 * Backs MyAdapter. List positions are one higher than indexes here because of the list header.
	 */
	private List<User> users = new ArrayList<VenderListMainActivity.User>();
	private MyAdapter adapter = new MyAdapter();
	private int role = 0;
	private Context context;
	/**
	 * Parsed from the intent extra before the first request, because fomaturl reads token and
	 * secret from it.
	 */
	private JSONObject object;
	private String vendorDevices = "";
	/**
	 * Page number sent with each list request: reset to 0 by onRefresh and raised after each
	 * response that leaves users non-empty.
	 */
	private int pageindex = 0;
	private int pagesize = 10;
	/**
	 * Set by onRefresh so the next page response clears users before appending, instead of adding
	 * to them.
	 */
	private boolean isrefresh = false;
	CustomProgressDialog dialog;
	RelativeLayout zuxiao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verderlist_fragment);
		init();

	}

	void init() {
		context = VenderListMainActivity.this;
		zuxiao = (RelativeLayout) findViewById(R.id.zuxiao);
		zuxiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, LogoMainActivity.class);
				SharedPreferencesUtils.setData(context, "remember", "0");
				startActivity(intent);
				finish();
			}
		});
		unum = (TextView) findViewById(R.id.unum);
		pnum = (TextView) findViewById(R.id.pnum);
		inum = (TextView) findViewById(R.id.inum);
		
		listview = (XListView) findViewById(R.id.listview);
		listview.setAdapter(adapter);
		listview.setPullRefreshEnable(true);
		// Load-more stays off until a response shows that fewer users are loaded than usrTotal.
		listview.setPullLoadEnable(false);
		RelativeLayout empyv = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.resultempty, null);
		empyv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		ViewGroup parentviewlv = (ViewGroup) listview.getParent();
		// The empty view is added to the list's parent before setEmptyView, so it is part of the
		// layout when the list has no rows.
		parentviewlv.addView(empyv);
		listview.setEmptyView(empyv);
		listview.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
		listview.setXListViewListener(this);

		try {
			object = new JSONObject(getIntent().getExtras().getString("dat"));
			role = object.optInt("role");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		vendorDevices(true);
		setlisteners();
		dialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.anim.frame);
		dialog.show();
	}

	/**
	 * Returns the signed request URL. The language suffix joins the action before signing, so it
	 * is part of the signed text. The salt is the current time in milliseconds, so every call
	 * gives a new URL and a new hashCode.
	 */
	public String fomaturl(Context mcontext, String action) {

		String lang = "";
		// Only the "zh" language gets zh_CN; every other locale gets en_US, so with zh "&action=x"
		// becomes "&action=x&lang=zh_CN".
		if (Locale.getDefault().getLanguage().equals("zh")) {
			lang = Misc.printf2Str("%s&lang=%s", action, "zh_CN");

		} else {
			lang = Misc.printf2Str("%s&lang=%s", action, "en_US");
		}
		String token = object.optString("token");
		String salt = System.currentTimeMillis() + "";
		String secret = object.optString("secret");
		// Request signature: sha1 over salt, secret, token and the query
		String step1 = salt + secret + token + lang;
		String sign = Misc.sha1StrLowerCase(step1.getBytes());
		String url = Misc.printf2Str("http://monitor.example/ws?sign=%s&salt=%s&token=%s%s", sign, salt, token,
				lang);

		return url;
	}

	String applyBrowsePermission = "";

	private void vendorDevices(boolean show) {
		String action = Misc.printf2Str("&action=vendorDevicesV2&page=%s&pagesize=%s", pageindex, pagesize);
		// Replacing the stored URL means a reply to an earlier list request, whose salted URL
		// hashes differently, no longer matches and is ignored.
		vendorDevices = fomaturl(context, action);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, vendorDevices, show, "");
	}

	private void applyBrowsePermission(User user) {
		String action = Misc.printf2Str("&action=applyBrowsePermission&uid=%s", user.getUid());
		applyBrowsePermission = fomaturl(context, action);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, applyBrowsePermission, true, "");
	}

	/**
	 * getView reuses a recycled row through its ViewHold tag, but looks up the three TextViews
	 * again on every call.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return users.size();
		}

		@Override
		public Object getItem(int arg0) {
			return users.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View contenview, ViewGroup arg2) {
			ViewHold viewHold = null;
			if (contenview == null) {
				viewHold = new ViewHold();
				contenview = LayoutInflater.from(context).inflate(R.layout.item_venderlist_view, null);
				contenview.setTag(viewHold);
			} else {
				viewHold = (ViewHold) contenview.getTag();
			}
			viewHold.name = (TextView) contenview.findViewById(R.id.name);
			viewHold.pls = (TextView) contenview.findViewById(R.id.pls);
			User cel = (User) users.get(arg0);
			viewHold.name.setText(cel.getName());
			viewHold.pls.setText(String.valueOf(cel.getPls()));
			viewHold.ils = (TextView) contenview.findViewById(R.id.ils);
			viewHold.ils.setText(String.valueOf(cel.getIls()));
			return contenview;
		}

		class ViewHold {
			TextView name;
			TextView pls, ils;
		}
	}

	/**
	 * uid is sent in the permission request, name is shown and saved on tap, and pls and ils are
	 * the plant and inverter counts shown as numbers.
	 */
	class User {
		public String getUid() {
			return uid;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		String uid;

		public int getIls() {
			return ils;
		}

		public void setIls(int ils) {
			this.ils = ils;
		}

		String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		int pls, ils;

		public int getPls() {
			return pls;
		}

		public void setPls(int pls) {
			this.pls = pls;
		}

		public User(String uid, String name, int pls, int ils) {
			this.uid = uid;
			this.name = name;
			this.pls = pls;
			this.ils = ils;
		}

	}

	// Responses are matched to their request by the hash of the request URL
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			try {
				if (msg.what == vendorDevices.hashCode()) {
					JSONObject obj = new JSONObject(msg.obj.toString());
					JSONObject object = obj.optJSONObject("dat");
					int usrTotal = object.optInt("usrTotal");
					JSONArray arra = object.optJSONArray("row");
					// Clearing happens only after the reply has parsed, so old rows stay visible
					// until new ones arrive.
					if (isrefresh) {
						users.clear();
						isrefresh = false;
					}
					// Each total shows as its label, a line break, then the value in parentheses;
					// a missing key shows "()".
					unum.setText(String.format("%s\n(%s)", getString(R.string.station_owner), object
							.optString("usrTotal")));
					pnum.setText(String.format("%s\n(%s)", getString(R.string.station_number), object
							.optString("plantTotal")));
					inum.setText(String.format("%s\n(%s)", getString(R.string.invert_number), object
							.optString("inverterTotal")));
					for (int i = 0; i < arra.length(); i++) {
						JSONObject obj1 = arra.optJSONObject(i);
						User user = new User(obj1.optString("uid"), obj1.optString("usr"), obj1.optInt("plantCount"),
								obj1.optInt("inverterCount"));
						users.add(user);
					}
					// With usrTotal 25 and pages of 10, the first reply gives 10 users and
					// pageindex 1, so load-more turns on. The third reply brings users to 25,
					// equal to the total, so it turns off.
					if (users.size() > 0) {
						pageindex++;
					}
					if (users.size() == usrTotal) {
						listview.setPullLoadEnable(false);
					} else {
						listview.setPullLoadEnable(true);
					}
					// Both indicators are stopped whichever gesture started the request.
					listview.stopRefresh();
					listview.stopLoadMore();
					listview.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
					adapter.notifyDataSetChanged();
					Utils.dimissDialogSilently(dialog);
				} else if (msg.what == applyBrowsePermission.hashCode()) {
					JSONObject obj = new JSONObject(msg.obj.toString());
					String desc = obj.optString("desc");
					// The returned token and secret go into preferences only; object keeps the
					// vendor's own credentials, so this screen's later requests are still signed
					// as the vendor.
					if (desc.equals("WS_ERR_NONE")) {
						Utils.dimissDialogSilently(dialog);
						JSONObject object = obj.optJSONObject("dat");
						String secret = object.optString("secret");
						String token = object.optString("token");
						SharedPreferencesUtils.setData(context, "token", token);
						SharedPreferencesUtils.setData(context, "secret", secret);
						Intent intent = new Intent(context, HomeActivi.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("canback", true);
						intent.putExtras(bundle);
						startActivity(intent);
					} else {
						Utils.dimissDialogSilently(dialog);
						// On failure the raw desc text from the reply is shown as the toast.
						Toast.makeText(context, desc, Toast.LENGTH_SHORT).show();
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};

	void setlisteners() {

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// position 0 is the list header
				if (arg2 != 0) {
					// The dialog field is replaced by a new one, and the handler dismisses
					// whichever dialog it holds when the reply arrives.
					applyBrowsePermission(users.get(arg2 - 1));

					SharedPreferencesUtils.setData(context, "username1", users.get(arg2 - 1).getName());
					dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming),
							R.anim.frame);
					dialog.show();
				}
			}
		});
	}

	@Override
	public void onRefresh() {
		// After a 200 ms delay, refresh restarts from page 0 and marks the reply to replace the
		// list; show is false because the pull header already shows progress.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				pageindex = 0;
				isrefresh = true;
				vendorDevices(false);
			}
		}, 200);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Asks for the page in pageindex, which the last reply has already moved forward.
				vendorDevices(false);
			}
		}, 200);
	}
}
