/*
 * Lists collectors from paged distQueryCollector replies and runs follow-up requests against them.
 * fomaturl signs every request with the token and secret parsed from the "dat" extra in init, so
 * that extra must parse before the first request. The three request kinds share one handler. Each
 * stores its latest URL in a field, and the handler matches msg.what against that URL's hashCode.
 * Query replies append Dist rows to dists, which MyAdapter reads directly. A browse reply saves
 * the returned token and secret and opens HomeActivi, and the logout row returns to the login
 * screen.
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
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.activitys.LogoMainActivity;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistListMainActivity extends BaseActivity {
    private Context context;

    private ImageButton ib_add;
    RelativeLayout zuxiao;

    private List<Dist> dists = new ArrayList<Dist>();

    private MyAdapter adapter;
    /**
     * Set once in init from the "dat" extra; fomaturl reads token and secret from it for every
     * signature.
     */
    private JSONObject object;
    CustomProgressDialog dialog;
    /**
     * This field and the two other URL fields are overwritten by each new request of their kind.
     * Because each URL carries a fresh salt, a late reply to an older URL no longer matches any of
     * them.
     */
    private String distQueryCollector = "";
    /**
     * Zero-based page number for the next query, advanced by the handler after each reply that
     * leaves rows in dists.
     */
    private int pageindex = 0;
    private int pagesize = 10;
    /**
     * When true, the next query reply clears dists before adding rows, then resets the flag so
     * later pages append.
     */
    private boolean isrefresh = false;
    private String distBrowseUsr = "";
    private String distDelCollector="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.distlist_fragment);
        adapter = new MyAdapter();
        init();

    }

    void init() {
        context = this;
        zuxiao = (RelativeLayout) findViewById(R.id.zuxiao);
        zuxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, LogoMainActivity.class);
                // Stores "0" under "remember" before opening the login screen, then finishes so
                // Back does not return here.
                SharedPreferencesUtils.setData(context, "remember", "0");
                startActivity(intent);
                finish();
            }
        });
        RelativeLayout emptyView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.resultempty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ib_add = (ImageButton) findViewById(R.id.ib_add);

        try {
            // A JSONException is only logged, leaving object unset.
            object = new JSONObject(getIntent().getExtras().getString("dat"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Requests the first page, with pageindex still 0, once object is available.
        distQueryCollector(true);
        setlisteners();
    }

    /**
     * Appends lang, then signs with the lowercase hex SHA-1 of salt, secret, token and the query
     * string concatenated in that order. For example, action "&action=x" under a "zh" locale
     * becomes "&action=x&lang=zh_CN", and the sign is SHA-1 over "12345" + secret + token +
     * "&action=x&lang=zh_CN" when the salt is "12345".
     */
    public String fomaturl(Context context, String action) {
        String string = "";
        if (Locale.getDefault().getLanguage().equals("zh")) {
            string = Misc.printf2Str("%s&lang=%s", action, "zh_CN");
        } else {
            string = Misc.printf2Str("%s&lang=%s", action, "en_US");
        }
        String token = object.optString("token");
        // The salt is the current time in milliseconds, so two calls normally produce different
        // URLs and different hash codes.
        String salt = System.currentTimeMillis() + "";
        String secret = object.optString("secret");
        // The string is converted with getBytes() in the platform default charset before hashing.
        String sign = Misc.sha1StrLowerCase((salt + secret + token + string).getBytes());

        String url = Misc.printf2Str("https://www.monitor-service.example/ws?sign=%s&salt=%s&token=%s%s", sign, salt, token,
                string);
        return url;
    }

    private void distQueryCollector(boolean isdimiss) {
        // Page number and page size come from the fields, so each call asks for the page after the
        // last one received.
        String action = Misc.printf2Str("&action=distQueryCollector&page=%s&pagesize=%s", pageindex, pagesize);
        distQueryCollector = fomaturl(context, action);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, distQueryCollector, isdimiss, "");
    }

    private void distBrowseUsr(Dist data) {
        String action = Misc.printf2Str("&action=distBrowseUsr&uid=%s", data.getUid());
        distBrowseUsr = fomaturl(context, action);
        // The browse reply is matched through distBrowseUsr.hashCode() in the handler.
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, distBrowseUsr, true, "");
    }
    private void distDelCollector(int  id) {
        String action = Misc.printf2Str("&action=distDelCollector&id=%s", id);
        distDelCollector = fomaturl(context, action);
        // Only this request passes a shown message (R.string.Processing) to NetWorkUtil.
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, distDelCollector, true, getString(R.string.Processing));
    }
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // responses are matched to their request by the hash of the request URL
                if (msg.what == distQueryCollector.hashCode()) {
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    JSONObject object = obj.optJSONObject("dat");
                    int totalCount = object.optInt("totalCount");
                    JSONArray array = object.optJSONArray("items");
                    // Clearing here, inside the reply, keeps the old rows visible until the new
                    // page has arrived.
                    if (isrefresh) {
                        dists.clear();
                        isrefresh = false;
                    }
                    // A reply without "items" makes array null; the resulting exception is caught
                    // and nothing is added.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.optJSONObject(i);
                        // JSON keys map to constructor arguments in order: id, uid, pid, pn as
                        // pname, status as state, and usr as uname. Missing keys give 0 or "".
                        Dist user = new Dist(o.optInt("id"), o.optInt("uid"), o.optInt("pid"), o.optString("pn"),
                                o.optInt("status"),o.optString("usr"));
                        dists.add(user);
                    }
                    // For example, after the first reply with rows, pageindex goes from 0 to 1, so
                    // the next query requests page 1.
                    if (dists.size() > 0) {
                        pageindex = pageindex + 1;
                    }
                } else if (msg.what == distBrowseUsr.hashCode()) {
                    JSONObject object =new JSONObject(msg.obj.toString());
                    // This screen's success code is "WS_ERR_NONE"; any other desc is ignored
                    // silently.
                    if( object.optString("desc").equals("WS_ERR_NONE")){
                        Utils.dimissDialogSilently(dialog);
                        JSONObject obj =  object.optJSONObject("dat");
                        String secret = obj.optString("secret");
                        String token = obj.optString("token");
                        // The token and secret saved here are read from shared preferences under
                        // these keys, unlike fomaturl, which reads object.
                        SharedPreferencesUtils.setData(context, "token", token);
                        SharedPreferencesUtils.setData(context, "secret", secret);
                        Intent intent = new Intent(context, HomeActivi.class);
                        Bundle bundle = new Bundle();
                        // canback true is passed to HomeActivi in the extras bundle.
                        bundle.putBoolean("canback", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                else if (msg.what == distDelCollector.hashCode()) {

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    void setlisteners() {
        ib_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, AddcollectAct.class);
                intent.putExtra("dislist", "dislist");
                // Starts the add screen with request code 1999 and a "dislist" extra.
                startActivityForResult(intent, 1999);
            }
        });
    }

    /**
     * One row from a distQueryCollector reply.
     */
    class Dist {
        int id;
        int uid;
        int pid;
        String pname;
        int state;
        String uname;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public Dist(int id, int uid, int pid, String pname, int state,String uname) {
            super();
            this.id = id;
            this.uid = uid;
            this.pid = pid;
            this.pname = pname;
            this.state = state;
            this.uname = uname;
        }
    }

    /**
     * Reads dists directly, so item counts and positions always match the list; getItemId is just
     * the position.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dists.size();
        }

        @Override
        public Object getItem(int arg0) {
            return dists.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int arg0, View contenview, ViewGroup arg2) {
            ViewHold viewHold;
            // A ViewHold is created once per inflated row and kept as its tag, so recycled rows
            // reuse it.
            if (contenview == null) {
                viewHold = new ViewHold();
                contenview = LayoutInflater.from(context).inflate(R.layout.item_distlist_view, null);
                contenview.setTag(viewHold);
            } else {
                viewHold = (ViewHold) contenview.getTag();
            }
            viewHold.name = (TextView) contenview.findViewById(R.id.name);
            viewHold.pls = (TextView) contenview.findViewById(R.id.pls);
            Dist data = dists.get(arg0);
            viewHold.name.setText(data.getPname());
            // State 0 shows online, 1 shows offline, and any other value shows abnormal.
            viewHold.pls
                    .setText(data.getState() == 0 ? getString(R.string.online)
                            : data.getState() == 1 ? getString(R.string.offline) : getString(R.string.abnormal));
            viewHold.ils = (TextView)contenview.findViewById(R.id.ils);
            // Concatenating with "" makes setText receive a String even when uname is null, which
            // displays as "null".
            viewHold.ils.setText(data.getUname()+"");
            return contenview;
        }

        class ViewHold {

            TextView  name;
            TextView  pls;
            TextView ils;
        }

    }
}
