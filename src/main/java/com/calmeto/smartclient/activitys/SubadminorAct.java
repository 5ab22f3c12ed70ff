/*
 * Lists the account's sub-users and lets a new one be added. On creation, queryplantinfo sends the
 * list request. One Handler receives every response and tells them apart by comparing msg.what
 * with the hash codes of addplanturl and queryurl, so each field must be set before its request
 * goes out. lay1 holds the list and lay2 the add form; onClick switches between them. The finish
 * button calls AddPlant, which checks the inputs, builds an encoded password and sends the add
 * request.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.AdminAdapter;
import com.calmeto.smartclient.bean.Admininfobean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubadminorAct extends BaseActivity implements View.OnClickListener {

    private ListView lv;
    private Context context;
    private AdminAdapter adapter;
    /**
     * Shared with AdminAdapter; the handler appends parsed users here and shows the size in
     * sumstv.
     */
    private List<Admininfobean> listdata = new ArrayList<>();
    private LinearLayout lay1, lay2;
    private ImageView back, back2, addBtn;
    private EditText nameEd, passEd, shoujiEd, youxiangEd, infoEd;
    private TextView sumstv, finish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subadmin_main);
        initview();
    }

    /**
     * Kept as fields because the handler identifies each response by the hash code of these
     * strings.
     */
    String addplanturl = "";
    String queryurl = "";


    private void initview() {

        context = this;
        back = (ImageView) findViewById(R.id.back);
        back2 = (ImageView) findViewById(R.id.back2);
        addBtn = (ImageView) findViewById(R.id.addbtn);
        sumstv = (TextView) findViewById(R.id.sumstv);
        finish = (TextView) findViewById(R.id.finish);
        lv = (ListView) findViewById(R.id.lv);
        lay1 = (LinearLayout) findViewById(R.id.lay1);
        lay2 = (LinearLayout) findViewById(R.id.lay2);
        nameEd = (EditText) findViewById(R.id.name_ed);
        passEd = (EditText) findViewById(R.id.pass_ed);
        shoujiEd = (EditText) findViewById(R.id.shouji_ed);
        youxiangEd = (EditText) findViewById(R.id.youjian_ed);
        infoEd = (EditText) findViewById(R.id.info_ed);
        adapter = new AdminAdapter(listdata, context);
        lv.setAdapter(adapter);
        // The list request starts before the listeners are set; its result arrives later through
        // the handler.
        queryplantinfo();
        setoncilck();

    }

    private void setoncilck() {
        back.setOnClickListener(this);
        back2.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        finish.setOnClickListener(this);
    }

    /**
     * A Handler made without a Looper binds to the thread that creates the activity, so
     * handleMessage can touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == addplanturl.hashCode()) {

                try {
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    // Only a desc of WS_ERR_NONE closes the form and shows success; any other
                    // reply leaves the form open with no message.
                    if (obj.optString("desc").equals("WS_ERR_NONE")) {
                        lay2.setVisibility(View.GONE);
                        lay1.setVisibility(View.VISIBLE);
                        CustomToast.longToast(context, R.string.success);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == queryurl.hashCode()) {
                try {
                    JSONObject jsonobj = new JSONObject(msg.obj.toString());
                    // If "dat" is absent, datjson is null and the loop throws; the catch below
                    // leaves the list unchanged.
                    JSONArray datjson = jsonobj.optJSONArray("dat");
                    for (int i = 0; i < datjson.length(); i++) {
                        JSONObject obj = datjson.optJSONObject(i);
                        Admininfobean bean = new Admininfobean();

                        String id = obj.optString("id");
                        String pid = obj.optString("pid");
                        String user = obj.optString("usr");
                        String mobile = obj.optString("mobile");
                        String email = obj.optString("email");
                        String gts = obj.optString("gts");
                        bean.setId(id);
                        bean.setPid(pid);
                        bean.setUser(user);
                        bean.setGts(gts);
                        bean.setEmail(email);
                        bean.setMobile(mobile);
                        // Users are appended rather than replaced, so every query response adds to
                        // the existing list.
                        listdata.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                    sumstv.setText("" + listdata.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };


    private void AddPlant() {
        // An empty name, password, phone or email stops the request with a toast; the checks run
        // in this order.
        if (nameEd.getText().toString() == null || nameEd.getText().toString().equals("")) {

            CustomToast.longToast(context, R.string.loin_param_empty);
            return;
        }
        if (passEd.getText().toString() == null || passEd.getText().toString().equals("")) {
            CustomToast.longToast(context, R.string.loin_param_empty);
            return;
        }
        if (shoujiEd.getText().toString() == null || shoujiEd.getText().toString().equals("")) {
            CustomToast.longToast(context, R.string.enter_number);
            return;
        }
        if (youxiangEd.getText().toString() == null || youxiangEd.getText().toString().equals("")) {
            CustomToast.longToast(context, R.string.empty_email_check);
            return;
        }
        // The lowercase SHA-1 hex of the password and of the user name both go through
        // Misc.rc4enc, and the result is sent as lowercase hex in pwd.
        String passsha = "";
        passsha = Misc.sha1StrLowerCase(passEd.getText().toString().getBytes());
        byte[] allpass = Misc.sha1StrLowerCase(nameEd.getText().toString().getBytes()).getBytes();
        byte[] passwordrc4 = Misc.rc4enc(allpass, passsha.getBytes());

        String name = nameEd.getText().toString();
        String shouji = shoujiEd.getText().toString();
        String youxiang = youxiangEd.getText().toString();

        // Storing the full URL here lets the handler recognise the add response.
        addplanturl = Utils.fomaturl(context, Misc.printf2Str("&action=addSubUser&user=%s&pwd=%s&mobile=%s&email=%s", name,
                Misc.byte2HexStr(passwordrc4).toLowerCase(), shouji, youxiang));

        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler,
                addplanturl, true, "添加中。。");

    }

    private void queryplantinfo() {

        // recurse=true is passed with the subUsers action; the reply is parsed from its "dat"
        // array.
        queryurl = Utils.fomaturl(context, Misc.printf2Str("&action=subUsers&recurse=true", ""));

        NetWorkUtil.getInstance()
                .startOneHttpRequestWithParams(context, handler, queryurl, true, "。");
    }

    @Override
    public void onClick(View v) {

        // back closes the screen, back2 and addbtn switch between the list and the form, and
        // finish submits the form.
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.back2) {
            lay2.setVisibility(View.GONE);
            lay1.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.addbtn) {
            lay2.setVisibility(View.VISIBLE);
            lay1.setVisibility(View.GONE);
        } else if (v.getId() == R.id.finish) {
            AddPlant();
        }
    }
}
