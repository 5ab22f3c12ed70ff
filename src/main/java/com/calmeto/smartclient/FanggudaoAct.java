/*
 * Shows one device's data records for a chosen day, one record at a time, and offers actions to
 * rename or delete the device or open its debug and control screens. initv reads the device
 * identifiers from the launching intent, wires every control and fetches the first record. Each
 * day or record change updates timetv or progress first, then calls getdata, which reads those
 * values to build its request. Replies for data, rename and delete all arrive on one handler,
 * which tells them apart by comparing the message code with the hash code of the URL last stored
 * for each kind. The progress, total, dialog and shujumx fields are shared between the listeners
 * and the handler.
 */
package com.calmeto.smartclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calmeto.smartclient.adapter.Dataadapter;
import com.calmeto.smartclient.bean.Databean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class FanggudaoAct extends BaseActivity {
	private RelativeLayout back_lay;
	private ListView lv;
	private ImageView left;
	private ImageView right;
	private TextView no_data;
	private TextView timetv;
	private Dataadapter adapter;
	/**
	 * Rows backing the list adapter: each bean pairs a column title (with its unit appended) with
	 * that column's value from the current record. The list is cleared and refilled on each data
	 * reply, and the adapter must be notified after every change.
	 */
	private List<Databean> shujumx = new ArrayList<Databean>();
	/**
	 * Day currently shown. getdata reads the date back from timetv, not from this field, so timetv
	 * must be updated before each fetch.
	 */
	private Calendar calendar = null;
	private TextView nibainqinametv;
	private TextView pn;
	private TextView edpower_tv;
  private static final int REQUEST_CODE_EDIT_ALIAS = 2;
	private Context context;
	private int index=0;
	  private SeekBar seekbar;
	  private TextView sure_tv;
	  private RelativeLayout set_lay;
	  private ImageView last;
	  private ImageView next;
	private EditText name_edt;
	  private TextView datatimetv;
	private ImageView iv_setting;
	CustomProgressDialog dialog;
	private String devicesn;
	private String devicepn;
	private String devicecode;
	/**
	 * Zero-based index of the record shown, sent as the page number with a page size of 1 and
	 * displayed as progress+1 of total. total is the record count from the last data reply and
	 * also becomes the seekbar maximum.
	 */
	int progress = 0;
	int total = 0;
	private String devicename;
	private String deviceaddr;
	/**
	 * URLs of the last data, rename and delete requests; the handler matches each reply to one of
	 * them by hash code, so each must be assigned before its request is sent.
	 */
	String dataurl = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dianbiao_main);
		initv();
	}
	private void initv() {
		context = this;
		calendar = Calendar.getInstance();
		devicesn = getIntent().getStringExtra("devicesn");
		devicepn = getIntent().getStringExtra("devicepn");
		devicecode = getIntent().getStringExtra("devicecode");
		devicename = getIntent().getStringExtra("devicename");
		deviceaddr = getIntent().getStringExtra("deviceaddr");
		 set_lay=(RelativeLayout)findViewById(R.id.set_lay);
	     seekbar=(SeekBar)findViewById(R.id.seekbar_def);
	  	 last=(ImageView)findViewById(R.id.last);
	  	 next=(ImageView)findViewById(R.id.next);
	      name_edt=(EditText)findViewById(R.id.name_edt);
		iv_setting = (ImageView)findViewById(R.id.iv_setting);
	      sure_tv=(TextView)findViewById(R.id.sure_tv);
		set_lay=(RelativeLayout)findViewById(R.id.set_lay);
		set_lay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(v);
			}
		});
		sure_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EdDevicename();
			}
		});
	      
	      datatimetv=(TextView) findViewById(R.id.datatimetv);
	      seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
	                // The seekbar maximum equals total, so dragging to the end yields total, one
	                // past the last zero-based page; the decrement clamps it. With total 5, the
	                // end position 5 becomes 4 and shows "5/5".
	                progress = seekBar.getProgress();
					  if (progress == seekBar.getMax()) {
	                    progress--;
	                }
					  datatimetv.setText(String.valueOf(progress+1)+"/"+total);
		                // A new progress dialog is created and stored for every fetch, and the
		                // data reply dismisses whichever dialog the field holds at that moment.
		                dialog = new CustomProgressDialog(FanggudaoAct.this, getResources().getString(R.string.wanming),R.anim.frame);
		                dialog.show();
						  getdata();
				}
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {

				}
			});
		  last.setOnClickListener(new OnClickListener() {
			  
			  @Override
			  public void onClick(View v) {
				  // Stepping back stops at the first record; the seekbar is moved as well, so both
				  // controls keep the same index.
				  if (progress > 0) {
					  progress--;
					  seekbar.setProgress(progress);
					  datatimetv.setText(String.valueOf(progress+1)+"/"+total);
					  dialog = new CustomProgressDialog(FanggudaoAct.this, getResources().getString(R.string.wanming),R.anim.frame);
					  dialog.show();
					  getdata();
				  }
			  }
		  });
		  next.setOnClickListener(new OnClickListener() {
			  
			  @Override
			  public void onClick(View v) {
				  // The last valid page is max-1, which is total-1; with total 5, next stops once
				  // progress reaches 4.
				  if (progress < seekbar.getMax() - 1) {
					  progress++;
					  seekbar.setProgress(progress);
					  datatimetv.setText(String.valueOf(progress+1)+"/"+total);
					  dialog = new CustomProgressDialog(FanggudaoAct.this, getResources().getString(R.string.wanming),R.anim.frame);
					  dialog.show();
					  getdata();
				  }
			  }
		  });
		index = SharedPreferencesUtils.getsum(context, "deviceindex");
		back_lay = (RelativeLayout) findViewById(R.id.back_lay);
		no_data = (TextView) findViewById(R.id.nodata);
		nibainqinametv = (TextView) findViewById(R.id.nibainqinametv);
		pn = (TextView) findViewById(R.id.pn);
		edpower_tv = (TextView) findViewById(R.id.edpower_tv);
		timetv = (TextView) findViewById(R.id.timetv);
		left = (ImageView) findViewById(R.id.left);
		right = (ImageView) findViewById(R.id.right);
		lv = (ListView)findViewById(R.id.lv);
		adapter = new Dataadapter(shujumx, context);
		lv.setAdapter(adapter);
		back_lay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
			timetv.setText(Utils.DateFormat("yyyy-MM-dd",calendar.getTime()));
			nibainqinametv.setText(devicename);
		  name_edt.setText(devicename);
		pn.setText(devicepn);
		edpower_tv.setText(deviceaddr+"");
		// The request is started before the dialog field is assigned. The handler was created on
		// this thread, so its reply is handled only after onCreate returns, by which point the
		// dialog exists.
		getdata();
		dialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming),R.anim.frame);
		dialog.show();
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Changing the day resets to the first record, because the new day's record count
				// is unknown until its reply sets total.
				calendar.add(Calendar.DAY_OF_MONTH, -1);
				timetv.setText(Utils.DateFormat("yyyy-MM-dd",calendar.getTime()));
				progress = 0;
				seekbar.setProgress(progress);
				getdata();
				dialog = new CustomProgressDialog(FanggudaoAct.this, getResources().getString(R.string.wanming),R.anim.frame);
				dialog.show();
			}
		});
		right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				timetv.setText(Utils.DateFormat("yyyy-MM-dd",calendar.getTime()));
				progress = 0;
				seekbar.setProgress(progress);
				getdata();
				dialog = new CustomProgressDialog(FanggudaoAct.this, getResources().getString(R.string.wanming),R.anim.frame);
				dialog.show();
			}
		});
	}
	
private void getdata() {
		String dtime = timetv.getText().toString();
		// The query covers 06:00 to 22:00 of the displayed day. Encoding is needed because the
		// values contain a space and colons; for example, the space becomes '+'.
		String sdtime = dtime + " " + "06:00:00";
		String edtime = dtime + " " + "22:00:00";
		try {
			sdtime = URLEncoder.encode(sdtime, "UTF-8");
			edtime = URLEncoder.encode(edtime, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	String gdjGe = "";
	Locale lt = Locale.getDefault();
	String strLanguage = lt.getLanguage();
	// Both branches build the same query and differ only in the lang value, zh_CN for a Chinese
	// locale and en_US otherwise.
	if (strLanguage.equals("zh")) {
		gdjGe = "&action=deviceDataDetail&pn=%s&devcode=%s&sn=%s&sdate=%s&edate=%s&lang=%s&page=%s&pagesize=%s";
         // Page is the current progress and page size is 1, so each request returns a single
         // record row.
         gdjGe = Misc.printf2Str(gdjGe, devicepn, devicecode, devicesn,sdtime,edtime, "zh_CN", progress, 1);
	} else {
		gdjGe = "&action=deviceDataDetail&pn=%s&devcode=%s&sn=%s&sdate=%s&edate=%s&lang=%s&page=%s&pagesize=%s";
		gdjGe = Misc.printf2Str(gdjGe, devicepn, devicecode, devicesn,sdtime,edtime, "en_US", progress, 1);
	}
	// Stored before the request is sent so the handler can recognise the reply by this URL's hash
	// code.
	dataurl = Utils.fomaturl(context,gdjGe);
	NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
			handler, dataurl,false, "\u6570\u636e\u52a0\u8f7d\u4e2d...");
	
}
/**
 * Sends the alias typed in name_edt. When the reply succeeds, the handler hides the edit field and
 * the confirm text and shows the new name in the title view.
 */
private void EdDevicename() {
	String name =name_edt.getText().toString();
	try {
		name= URLEncoder.encode(name,"UTF-8");
	} catch (UnsupportedEncodingException e) {
		e.printStackTrace();
	}
	String Ged = Misc.printf2Str("&action=editDeviceAlias&pn=%s&devcode=%s&sn=%s&alias=%s", devicepn, devicecode, devicesn,name);
	eddeviceurl = Utils.fomaturl(context,Ged);
	NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
			handler,eddeviceurl, false, "\u6570\u636e\u52a0\u8f7d\u4e2d...");
}
	String eddeviceurl="";
	String deleturl="";
	// responses are matched to their request by the hash code of the request url
	Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			if(msg.what==dataurl.hashCode()){
			// The list is emptied before parsing, so an error reply or a parse failure leaves it
			// empty.
			shujumx.clear();
			adapter.notifyDataSetChanged();
			
			try {
				JSONObject object = new JSONObject(msg.obj.toString());
				String resultop = object.optString("desc");
				if (resultop.equals("WS_ERR_NONE")) {
					JSONObject obj=object.optJSONObject("dat");
					JSONArray title=obj.optJSONArray("title");
					String tto = obj.optString("total");
					// A non-numeric total throws here; the catch below logs it and the finally
					// still dismisses the dialog.
					total = Integer.parseInt(tto);
					seekbar.setMax(total);
					for (int i = 0; i < title.length(); i++) {
						Databean bean = new Databean();
						bean.setTitle(title.getString(i));
						shujumx.add(bean);
					}
					// Units are matched to titles by position, and the literal text "null" means
					// no unit; a title "Voltage" with unit "V" becomes "Voltage(V)". A unit array
					// longer than the title list throws, which the catch handles.
					JSONArray unitarray=obj.optJSONArray("unit");
					for(int j=0;j<unitarray.length();j++){
						if(unitarray.getString(j)!=null&&!unitarray.getString(j).equals("null")){
						shujumx.get(j).setTitle(shujumx.get(j).getTitle()+"("+unitarray.getString(j)+")");
						}
					}
					JSONArray obj2=obj.optJSONArray("row");
					// Only the first row is read, matching the page size of 1 sent in getdata.
					JSONArray arry = obj2.getJSONArray(0);
					for (int i = 0; i < arry.length(); i++) {
						shujumx.get(i).setMessage(arry.optString(i));
					}
					// The final entry is dropped before display, so six titles yield five shown
					// rows. The counter is refreshed only when the list was non-empty.
					if(shujumx.size()!=0){
					shujumx.remove((shujumx.size()-1));
					adapter.notifyDataSetChanged();
					datatimetv.setText(String.valueOf(progress+1)+"/"+total);
					}
					no_data.setVisibility(View.GONE);
				} else {
					adapter.notifyDataSetChanged();
					no_data.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			finally{
			  // Runs on success, error reply and exception alike, so the spinner never stays up
			  // after a data reply.
			  Utils.dimissDialogSilently(dialog);
			}
			}
			
			else if(msg.what==eddeviceurl.hashCode()){
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					String resultop = object.optString("desc");
					if (resultop.equals("WS_ERR_NONE")) {
						sure_tv.setVisibility(View.GONE);
						nibainqinametv.setText(name_edt.getText().toString());
						nibainqinametv.setVisibility(View.VISIBLE);
						iv_setting.setVisibility(View.VISIBLE);
						name_edt.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else if(msg.what==deleturl.hashCode()){
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					String resultop = object.optString("desc");
					if (resultop.equals("WS_ERR_NONE")) {
						CustomToast.longToast(context,R.string.account_enable_disable_ok);
					} else {
						CustomToast.longToast(context,R.string.update_pwd_error);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};
	/**
	 * Reached only from the confirm button of the delete dialog built in showPopupWindow.
	 */
	private void deletdeice() {
		String Ged = Misc.printf2Str("&action=collectorDelDevice&pn=%s&devcode=%s&sn=%s", devicepn, devicecode, devicesn);
		deleturl = Utils.fomaturl(context,Ged);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
				handler,deleturl, false, "\u6570\u636e\u52a0\u8f7d\u4e2d...");
	}
	private void showPopupWindow(View mView) {
		View view = LayoutInflater.from(context).inflate(R.layout.setting_lay, null);
		// Passing true makes the popup focusable, so it takes input while shown.
		final PopupWindow popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

		LinearLayout xiugailay = (LinearLayout) view.findViewById(R.id.xiugaimingzi_lay);
		LinearLayout delet_lay = (LinearLayout) view.findViewById(R.id.delet_lay);
		LinearLayout shujutiaoshi_lay = (LinearLayout) view.findViewById(R.id.shujutiaoshi_lay);
		LinearLayout shujukongzhi_lay = (LinearLayout) view.findViewById(R.id.shujukongzhi_lay);
		xiugailay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				popupWindow.dismiss();
				// Renaming here goes through a separate screen. Its result comes back in
				// onActivityResult under REQUEST_CODE_EDIT_ALIAS and updates only the title view.
				Intent intent=new Intent(FanggudaoAct.this,EditDeviceAliasAct.class);
				intent.putExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_PN",devicepn);
				intent.putExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_DEVICE_CODE",devicecode);
				intent.putExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_DEVICE_ADDR" ,deviceaddr);
				intent.putExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_DEVICE_SN",devicesn);
				startActivityForResult(intent,REQUEST_CODE_EDIT_ALIAS);

			}
		});
		delet_lay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// The delete request is sent only after this confirmation dialog's confirm button
				// is pressed; cancel or an outside touch just closes it.
				final Dialog mDiaLog = new Dialog(context);
				mDiaLog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				mDiaLog.setCanceledOnTouchOutside(true);
				View view = View.inflate(context, R.layout.makesure, null);
				Button bn = (Button) view.findViewById(R.id.surebtn);
				Button cancelbtn = (Button) view.findViewById(R.id.cancelbtn);
				bn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Utils.dimissDialogSilently(mDiaLog);
						deletdeice();
					}
				});
				cancelbtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Utils.dimissDialogSilently(mDiaLog);
					}
				});
				mDiaLog.setContentView(view);
				mDiaLog.show();
			}
		});
        shujutiaoshi_lay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Packs pn, address and code into one string joined by '%', in that order.
                String message = devicepn+"%"+deviceaddr+"%"+devicecode;
                Bundle mbundle = new Bundle();
                mbundle.putString("message", message);
                Intent intent = new Intent(context, DatatiaoshiAct.class);
                intent.putExtras(mbundle);
                startActivity(intent);

            }
        });
        shujukongzhi_lay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(context, DeviceCtrlAct.class);
                // Packs pn, code, address and serial joined by '%'. This order differs from the
                // debug screen's message, so each string must stay in the order its receiving
                // screen expects.
                String params = devicepn+"%"+devicecode+"%"+deviceaddr+"%"+devicesn;
                intent.putExtra("com.calmeto.smartclient.DeviceCtrlAct.EXTRA_CTRL_PARAMS", params);
                startActivity(intent);

            }
        });
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Returning false leaves every touch to the popup's normal handling.
				return false;
			}
		});
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.set_bg));
		popupWindow.showAsDropDown(mView);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result that carries data updates the title; a missing alias extra is
		// shown as an empty name.
		if (requestCode == REQUEST_CODE_EDIT_ALIAS && resultCode == Activity.RESULT_OK && data != null) {
			String newAlias = data.getStringExtra("com.calmeto.smartclient.EditDeviceAliasAct.EXTRA_ALIAS");
			if (newAlias == null) {
				newAlias = "";
			}
			nibainqinametv.setText(newAlias);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending replies so the handler does not update views of a destroyed activity.
		handler.removeCallbacksAndMessages(null);
	}
}
