/*
 * Lets the user pick a target group for the members passed in through the intent extras, and can
 * also create a new group that contains them. onCreate seeds the list with a local "unclassified"
 * entry, shows a progress dialog and queries the server's groups. Tapping a row sends either a
 * move-to-group request or a remove-from-group request. Each request stores its URL in a field
 * before sending, and the handler matches replies against those fields. Any successful move or
 * create sets RESULT_OK and finishes, so the caller only needs to check the result code.
 */
package com.calmeto.smartclient;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calmeto.smartclient.adapter.GroupAdapter;
import com.calmeto.smartclient.bean.GroupBean;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener {
    protected static final String TAG = null;
    private ListView groupLv;
    private View cancelView;
    private Dialog dialog;
    private GroupAdapter groupAdapter;
    /**
     * Shared by reference with groupAdapter, so changing this list and calling
     * notifyDataSetChanged is enough to refresh the view; index 0 is always unclassifiedGroup.
     */
    private List<GroupBean> groupData = new ArrayList<GroupBean>();
    /**
     * Its id is left null; onItemClick relies on that null to treat this row as "remove from any
     * group" instead of a real group id.
     */
    private GroupBean unclassifiedGroup = new GroupBean();
    private View newGroupView;
    private Dialog addGroupDialog;
    // Responses are routed by the hash code of the request URL
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == addNewGroupUrl.hashCode()) {
                try {
                    JSONObject jo = new JSONObject(msg.obj.toString());
                    // Only the exact text "ERR_NONE" counts as success; a missing "desc" gives an
                    // empty string and takes the failure branch.
                    if (jo.optString("desc").equals("ERR_NONE")) {
                        if (addGroupDialog != null && addGroupDialog.isShowing()) {
                            addGroupDialog.dismiss();
                        }
                        // The caller gets RESULT_OK only on success; the failure branch leaves the
                        // activity open so the user can retry.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Utils.showToast(GroupActivity.this,
                                R.string.group_add_fail_tip);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "" + e.toString());
                } finally {
                    // The progress dialog is dismissed on success, server error and parse error
                    // alike, so the screen never stays blocked.
                    Utils.dimissDialogSilently(dialog);
                }
            } else if (msg.what == moveToGroupUrl.hashCode()) {
                try {
                    JSONObject jo = new JSONObject(msg.obj.toString());
                    if (jo.optString("desc").equals("ERR_NONE")) {
                        Utils.showToast(GroupActivity.this,
                                R.string.group_member_move_success);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Utils.showToast(GroupActivity.this,
                                R.string.group_member_move_failed);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "group member move error:" + e.toString());
                    Utils.showToast(GroupActivity.this,
                            R.string.group_member_move_failed);
                } finally {
                    Utils.dimissDialogSilently(dialog);
                }
            } else if (msg.what == queryGroupUrl.hashCode()) {
                try {
                    // The list is rebuilt from scratch on every reply, so repeated queries never
                    // duplicate rows and the unclassified entry stays first.
                    groupData.clear();
                    groupData.add(unclassifiedGroup);
                    JSONObject jo = new JSONObject(msg.obj.toString());
                    if (jo.optString("desc").equals("ERR_NONE")) {
                        JSONObject dataJo = jo.optJSONObject("dat");
                        // A missing "dat" or "group" makes this throw, which lands in the catch
                        // and leaves only the unclassified entry.
                        JSONArray groupJArr = dataJo.optJSONArray("group");
                        for (int i = 0; i < groupJArr.length(); i++) {
                            JSONObject groupJo = groupJArr.optJSONObject(i);
                            String id = groupJo.optString("id");
                            String name = groupJo.optString("name");
                            // optLong yields 0 when the field is absent or not numeric, so such
                            // groups show zero members rather than failing.
                            long memberCount = groupJo.optLong("memberCount");
                            GroupBean groupBean = new GroupBean();
                            groupBean.id = id;
                            groupBean.name = name;
                            groupBean.memberCount = memberCount;
                            groupData.add(groupBean);
                        }
                    }
                    groupAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Any parse failure shows the list as rebuilt so far, which is at least the
                    // unclassified entry.
                    groupAdapter.notifyDataSetChanged();
                    Log.e(TAG, "queryAccountGroup error:" + e.toString());
                } finally {
                    Utils.dimissDialogSilently(dialog);

                }
            } else if (msg.what == moveToUnclassifiedGroupUrl.hashCode()) {
                try {
                    JSONObject jo = new JSONObject(msg.obj.toString());
                    if (jo.optString("desc").equals("ERR_NONE")) {
                        Utils.showToast(GroupActivity.this,
                                R.string.group_member_move_success);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Utils.showToast(GroupActivity.this,
                                R.string.group_member_move_failed);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "group member move error:" + e.toString());
                    Utils.showToast(GroupActivity.this,
                            R.string.group_member_move_failed);
                } finally {
                    Utils.dimissDialogSilently(dialog);
                }
            }
        }
    };
    private String addNewGroupUrl = "";
    private String moveToGroupUrl = "";
    private String queryGroupUrl = "";
    private String moveToUnclassifiedGroupUrl = "";
    private TextView titleView;
    private String title;

    /**
     * Comma-free opaque string sent as the uid parameter unchanged; this activity never splits or
     * counts it.
     */
    public static final String EXTRA_MEMBERS = "com.calmeto.smartclient.GroupActivity.EXTRA_MEMBERS";
    /**
     * Read as a string and used only to build the title text, never parsed as a number.
     */
    public static final String EXTRA_MEMBER_COUNT = "com.calmeto.smartclient.GroupActivity.EXTRA_MEMBER_COUNT";
    private String members;
    private String memberCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        Intent intent = getIntent();
        if (intent != null) {
            members = intent.getStringExtra(EXTRA_MEMBERS);
            memberCount = intent.getStringExtra(EXTRA_MEMBER_COUNT);
        }
        // After recreation the saved values win over the intent extras, matching what
        // onSaveInstanceState wrote.
        if (savedInstanceState != null) {
            members = savedInstanceState.getString(EXTRA_MEMBERS);
            memberCount = savedInstanceState.getString(EXTRA_MEMBER_COUNT);
        }
        // For example an extra of "3" yields "3 " followed by the localized move-count text.
        title = memberCount + " " + getString(R.string.group_member_move_count);
        unclassifiedGroup.name = getString(R.string.unclassified_group);
        // Added before the query so the list already has one row while the server reply is
        // pending.
        groupData.add(unclassifiedGroup);
        // initView must come first: initListener needs its views, and queryAccountGroup's reply
        // needs groupAdapter to exist.
        initView();
        initListener();
        queryAccountGroup();
    }

    private void initListener() {
        groupLv.setOnItemClickListener(this);
        newGroupView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    private void initView() {
        cancelView = findViewById(R.id.rl_cancel);
        newGroupView = findViewById(R.id.ll_new_group);
        groupLv = (ListView) findViewById(R.id.lv_group);
        titleView = (TextView) findViewById(R.id.tv_title);
        groupAdapter = new GroupAdapter(this, groupData);
        groupLv.setAdapter(groupAdapter);
        titleView.setText(title);
        // The same progress dialog instance is reused by showDialog for every later request.
        dialog = new CustomProgressDialog(this,
                getResources().getString(R.string.wanming), R.anim.frame);
        dialog.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_MEMBERS, members);
        outState.putString(EXTRA_MEMBER_COUNT, memberCount);
    }

    private void showNewGroupDialog() {
        addGroupDialog = new Dialog(this, R.style.MessageDialog);
        View view = View.inflate(this, R.layout.dialog_group_add, null);
        Button confirmBtn = (Button) view.findViewById(R.id.btn_confirm);
        Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        final EditText groupNameEt = (EditText) view
                .findViewById(R.id.et_group_name);
        confirmBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (groupNameEt != null) {
                    String groupName = groupNameEt.getText().toString().trim();
                    if (TextUtils.isEmpty(groupName)) {
                        Utils.showToast(GroupActivity.this,
                                R.string.group_name_not_empty_tip);
                    } else {
                        try {
                            // Encoding keeps characters such as '&' or '=' in the name from
                            // breaking the query string; UTF-8 is always supported, so the catch
                            // only keeps the compiler satisfied.
                            groupName = URLEncoder.encode(groupName, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // The members go along with the name, so the server creates the group and
                        // puts them in it with one request.
                        addNewGroup(groupName, members);
                    }
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (addGroupDialog != null) {
                    addGroupDialog.dismiss();
                }
            }
        });
        addGroupDialog.setContentView(view);
        addGroupDialog.show();
    }

    private void addNewGroup(String groupName, String members) {
        String action = Misc.printf2Str(
                "&action=addAccountGroup&groupName=%s&uid=%s", groupName,
                members);
        // Storing the URL here before sending is what lets the handler recognize this reply by its
        // hash code.
        addNewGroupUrl = Utils.venderfomaturl(this, action);
        showDialog();
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this,
                handler, addNewGroupUrl, false, "");
    }

    /**
     * The group id comes from the tapped GroupBean, which came from the server's "id" field.
     */
    private void moveToGroup(String groupId, String members) {
        String action = Misc.printf2Str("&action=addAccountToGroup&id=%s&uid=%s",
                groupId, members);
        moveToGroupUrl = Utils.venderfomaturl(this, action);
        showDialog();
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this,
                handler, moveToGroupUrl, false, "");
    }

    private void queryAccountGroup() {
        String action = Misc.printf2Str("&action=queryAccountGroup");
        queryGroupUrl = Utils.venderfomaturl(this, action);
        showDialog();
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this,
                handler, queryGroupUrl, false, "");
    }

    /**
     * Sends no group id: leaving every group is how members end up in the unclassified entry.
     */
    private void moveToUnclassfiedGroup(String members) {
        String action = Misc.printf2Str("&action=delAccountFromGroup&uid=%s",
                members);
        moveToUnclassifiedGroupUrl = Utils.venderfomaturl(this, action);
        showDialog();
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this,
                handler, moveToUnclassifiedGroupUrl, false, "");
    }

    @Override
    protected void onDestroy() {
        // Dropping queued messages stops late network replies from touching views or calling
        // finish after the activity is gone.
        Utils.dimissDialogSilently(dialog);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    
    private void showDialog() {
        // Guarding on isShowing avoids a second show call while an earlier request is still
        // running.
        if(dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The tapped position is stored on the adapter before the request is sent.
        groupAdapter.checkedPostion = position;
        GroupBean groupBean = groupAdapter.getItem(position);
        // Parsed groups get their id from optString, which returns "" rather than null, so only
        // the local unclassified entry takes this branch; a server group lacking "id" would still
        // go to moveToGroup with "".
        if (groupBean.id == null) {//未分组
            moveToUnclassfiedGroup(members);
        } else {
            moveToGroup(groupBean.id, members);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            finish();
        } else if (v == newGroupView) {
            showNewGroupDialog();
        }
    }
}
