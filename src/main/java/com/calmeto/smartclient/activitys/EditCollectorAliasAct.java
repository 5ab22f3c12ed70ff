/*
 * Renames one collector in a single round trip. onCreate takes the pn from the launching intent or
 * from saved state. A confirm click builds an editCollector query from that pn and the typed
 * alias. The reply comes back on the main-thread handler, which parses the Rsp and either finishes
 * with RESULT_OK or shows a failure toast. The click path and the handler share pn, newAlias and
 * the last request URL.
 */
package com.calmeto.smartclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;

/**
 * Screen that renames a collector: it sends an editCollector request for the pn it was started
 * with and, on success, returns the new alias to the caller under EXTRA_ALIAS.
 */
public class EditCollectorAliasAct extends BaseActivity implements View.OnClickListener{
	/**
	 * Caller's key for the collector's pn; onSaveInstanceState reuses it as the saved-state key.
	 */
	public static final String EXTRA_PN = "com.calmeto.smartclient.activitys.EditCollectorAliasAct.EXTRA_PN";
	/**
	 * Result key; the alias stored under it is the raw text, before URL encoding.
	 */
	public static final String EXTRA_ALIAS = "com.calmeto.smartclient.activitys.EditCollectorAliasAct.EXTRA_ALIAS";
	
	/**
	 * Stays null if neither the intent nor the saved state carried one.
	 */
	private String pn;
	/**
	 * Written on each confirm click and read by the handler on success, so the result always
	 * carries the alias of the most recent click.
	 */
	private String newAlias = "";
	private View backView;
	private TextView titleView;
	private EditText aliasEt;
	private Button confirmBtn;
	
	/**
	 * Needs setContentView to have run first, or every lookup returns null.
	 */
	private void initViews(){
		backView = findViewById(R.id.backlay);
		titleView = (TextView) findViewById(R.id.title);
		aliasEt = (EditText) findViewById(R.id.edtext);
		confirmBtn = (Button) findViewById(R.id.surebtn);
	}

	private void initDatas(){
		// Uses the fields initViews filled, so initViews must run before this.
		titleView.setText(R.string.xiugaimingzi);
		
		backView.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edplantinfo_main);
		final Intent intent = getIntent();
		if(intent != null){
			pn = intent.getStringExtra(EXTRA_PN);
		}
        // The intent extra takes precedence; the saved state is read only when the intent carried
        // no pn, which covers re-creation after process death.
        if(pn == null && savedInstanceState!=null){
            pn = savedInstanceState.getString(EXTRA_PN);
        }

		initViews();
		initDatas();
	}

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped when null, so onCreate's null check after restore still falls through cleanly.
        if(pn != null){
            outState.putString(EXTRA_PN,pn);
        }
    }

    @Override
	public void onClick(View v) {
		if(v == backView){
			finish();
		}
		// Not an else-branch: the back and confirm views are distinct, so at most one of these
		// blocks runs per click.
		if(v == confirmBtn){
			newAlias = aliasEt.getText().toString();
			// An empty field is sent as an empty alias rather than rejected.
			if(TextUtils.isEmpty(newAlias)){
				newAlias = "";
			}
			editCollectorRequest(newAlias);
		}
	}

	/**
	 * Built during construction on the main thread, so handleMessage runs there and may touch
	 * views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				// Replies are matched by the hash of the last request URL, so only the newest
				// editCollector request is handled; any other message is ignored.
				if (msg.what == editCollectorUrl.hashCode()) {
					// msg.obj is taken as the reply body; a null obj throws here and the catch
					// ends handling silently.
					String ret = msg.obj.toString();
					Rsp<String> rsp = Misc.json2type(ret, new TypeToken<Rsp<String>>() {
					}.getType());
					// Success is signalled only by desc equal to ERR_NONE; a null or unparsable
					// reply throws inside the try and is swallowed with no toast.
					if("ERR_NONE".equals(rsp.desc))
					{
						Utils.showToast(EditCollectorAliasAct.this, R.string.alias_set_success);
						final Intent intent = new Intent();
						intent.putExtra(EXTRA_ALIAS, newAlias);
						// The result is set before finish so the caller receives the new alias.
						setResult(RESULT_OK, intent);
						EditCollectorAliasAct.this.finish();
					}else
					{
						Utils.showToast(EditCollectorAliasAct.this, R.string.alias_set_failed);
					}
				} 
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Assigned before the request starts, so the handler already has the matching key when the
	 * reply arrives.
	 */
	private String editCollectorUrl = "";
	private void editCollectorRequest(String alias) {
		try {
			// If encoding fails, the raw alias is sent unencoded.
			alias = URLEncoder.encode(alias, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With pn A1 and alias "my logger", the alias is encoded to my+logger and the query ends
		// &pn=A1&alias=my+logger.
		String body = Misc.printf2Str("&action=editCollector&pn=%s&alias=%s", pn, alias);
		editCollectorUrl = Utils.ownervenderfomaturl(EditCollectorAliasAct.this, body);
		// The handler is passed along so the reply can be delivered back to it.
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(EditCollectorAliasAct.this, handler, editCollectorUrl, false, "");
	}
}
