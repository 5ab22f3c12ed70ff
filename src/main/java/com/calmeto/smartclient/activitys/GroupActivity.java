package com.calmeto.smartclient.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.GroupAdapter;
import com.calmeto.smartclient.bean.GroupBean;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that moves the accounts passed in EXTRA_MEMBERS into one group: an existing one, a newly
 * created one, or the unclassified entry. A successful move or create returns RESULT_OK and closes
 * the screen.
 */
public class GroupActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    public static final String EXTRA_MEMBERS = "com.calmeto.smartclient.activitys.GroupActivity.EXTRA_MEMBERS";
    public static final String EXTRA_MEMBER_COUNT = "com.calmeto.smartclient.activitys.GroupActivity.EXTRA_MEMBER_COUNT";
    private TextView titleView;
    private String title;

    private android.view.View cancelView;
    private ListView groupLv;
    private android.view.View newGroupView;
    private List<GroupBean> groupData = new ArrayList<>();
    private GroupAdapter groupAdapter;
    private String members;
    private String memberCount;
    private GroupBean unclassifiedGroup = new GroupBean();
    protected static final String TAG = null;

    private Dialog dialog;
    private Dialog addGroupDialog;

    /**
     * Replies are routed by comparing msg.what with the hashCode of the URL that produced them, so
     * each request URL field must hold the last URL sent. Two different URLs with equal hash codes
     * would be handled by whichever branch is tested first.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // After a group is created with the members attached, the activity finishes; the new
            // group is never shown in this list.
            if (msg.what == addNewGroupUrl.hashCode()) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String desc = json.optString("desc");
                    if (desc.equals("ERR_NONE")) {
                        if (addGroupDialog != null && addGroupDialog.isShowing()) {
                            addGroupDialog.dismiss();
                        }
                        setResult(Activity.RESULT_OK);
                        GroupActivity.this.finish();
                    } else {
                        Utils.showToast(GroupActivity.this, R.string.group_add_fail_tip);
                    }
                } catch (Exception e) {
                    L.e(TAG, "" + e.toString());
                } finally {
                    Utils.dismissDialogSilently(dialog);
                }
            } else if (msg.what == moveToGroupUrl.hashCode()) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String desc = json.optString("desc");
                    if (desc.equals("ERR_NONE")) {
                        Utils.showToast(GroupActivity.this, R.string.group_member_move_success);
                        setResult(Activity.RESULT_OK);
                        GroupActivity.this.finish();
                    } else {
                        Utils.showToast(GroupActivity.this, R.string.group_member_move_failed);
                    }
                } catch (Exception e) {
                    L.e(TAG, "group member move error:" + e.toString());
                    Utils.showToast(GroupActivity.this, R.string.group_member_move_failed);
                } finally {
                    Utils.dismissDialogSilently(dialog);
                }
            } else if (msg.what == queryGroupUrl.hashCode()) {
                // The list is rebuilt with the unclassified entry always at index 0, even when
                // desc is not ERR_NONE. In that case only that entry remains.
                try {
                    groupData.clear();
                    groupData.add(unclassifiedGroup);
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String desc = json.optString("desc");
                    if (desc.equals("ERR_NONE")) {
                        JSONObject dat = json.optJSONObject("dat");
                        // A missing "dat" or "group" throws here and is caught below, which
                        // leaves only the unclassified entry.
                        JSONArray groupArr = dat.optJSONArray("group");
                        for (int i = 0; i < groupArr.length(); i++) {
                            JSONObject group = groupArr.optJSONObject(i);
                            String id = group.optString("id");
                            String name = group.optString("name");
                            long memberCount = group.optLong("memberCount");
                            GroupBean entity = new GroupBean();
                            entity.id = id;
                            entity.name = name;
                            entity.memberCount = memberCount;
                            groupData.add(entity);
                        }
                    }
                    groupAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Any parse failure shows the list as rebuilt so far, which is at least the
                    // unclassified entry.
                    groupAdapter.notifyDataSetChanged();
                    L.e(TAG, "queryAccountGroup error:" + e.toString());
                } finally {
                    Utils.dismissDialogSilently(dialog);
                }
            } else if (msg.what == moveToUnclassifiedGroupUrl.hashCode()) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String desc = json.optString("desc");
                    if (desc.equals("ERR_NONE")) {
                        Utils.showToast(GroupActivity.this, R.string.group_member_move_success);
                        setResult(Activity.RESULT_OK);
                        GroupActivity.this.finish();
                    } else {
                        Utils.showToast(GroupActivity.this, R.string.group_member_move_failed);
                    }
                } catch (Exception e) {
                    L.e(TAG, "group member move error:" + e.toString());
                    Utils.showToast(GroupActivity.this, R.string.group_member_move_failed);
                } finally {
                    Utils.dismissDialogSilently(dialog);
                }
            }
        }
    };
    /**
     * These start empty and are filled just before each request, so a message that arrives before
     * any request compares against "".hashCode(), which is 0.
     */
    private String addNewGroupUrl = "";
    private String moveToGroupUrl = "";
    private String queryGroupUrl = "";
    private String moveToUnclassifiedGroupUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        Intent intent = getIntent();
        if (intent != null) {
            members = intent.getStringExtra(EXTRA_MEMBERS);
            memberCount = intent.getStringExtra(EXTRA_MEMBER_COUNT);
        }
        // A saved state overrides the intent extras, so the members survive recreation even if the
        // intent no longer has them.
        if (savedInstanceState != null) {
            members = savedInstanceState.getString(EXTRA_MEMBERS);
            memberCount = savedInstanceState.getString(EXTRA_MEMBER_COUNT);
        }
        // memberCount is a string; if the extra is absent it prints as "null".
        title = memberCount + " " + getString(R.string.group_member_move_count);
        unclassifiedGroup.name = getString(R.string.unclassified_group);
        // The unclassified entry has a null id; onItemClick relies on that to choose the
        // delete-from-group action.
        groupData.add(unclassifiedGroup);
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
        groupAdapter = new GroupAdapter(GroupActivity.this, groupData);
        groupLv.setAdapter(groupAdapter);
        titleView.setText(title);
        dialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.drawable.frame);
        // The progress dialog is shown here and is dismissed by whichever reply arrives first.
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
        View view = View.inflate(this, R.layout.common_input_dialog_layout, null);
        Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        final EditText et = (EditText) view.findViewById(R.id.input_text_et);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et != null) {
                    String trim = et.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        Utils.showToast(GroupActivity.this, R.string.group_name_not_empty_tip);
                    } else {
                        // The name is URL-encoded before it goes into the query string, so
                        // characters like '&' cannot split parameters.
                        trim = Utils.getValueUrlEncode(trim);
                        addNewGroup(trim, members);
                    }
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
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

    private void addNewGroup(String groupName, String uids) {
        // members is inserted into the uid parameter unencoded.
        addNewGroupUrl = Utils.venderFormatUrl(this, Misc.printf2Str("&action=addAccountGroup&groupName=%s&uid=%s", groupName, uids));
        showDialog();
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(GroupActivity.this, handler, addNewGroupUrl, false, "");
    }

    private void moveToGroup(String groupId, String uids) {
        moveToGroupUrl = Utils.venderFormatUrl(this, Misc.printf2Str("&action=addAccountToGroup&id=%s&uid=%s", groupId, uids));
        showDialog();
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(GroupActivity.this, handler, moveToGroupUrl, false, "");
    }

    private void queryAccountGroup() {
        queryGroupUrl = Utils.venderFormatUrl(this, Misc.printf2Str("&action=queryAccountGroup"));
        showDialog();
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(GroupActivity.this, handler, queryGroupUrl, false, "");
    }

    private void moveToUnclassfiedGroup(String uids) {
        moveToUnclassifiedGroupUrl = Utils.venderFormatUrl(this, Misc.printf2Str("&action=delAccountFromGroup&uid=%s", uids));
        showDialog();
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(GroupActivity.this, handler, moveToUnclassifiedGroupUrl, false, "");
    }

    @Override
    protected void onDestroy() {
        Utils.dismissDialogSilently(dialog);
        // Drops pending replies so the handler does not touch views after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Only shows the dialog if it is not already visible, so overlapping requests share one
     * dialog.
     */
    private void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {

        // Marks the row as checked, then the request is sent immediately; there is no confirmation
        // step.
        groupAdapter.checkedPostion = position;
        GroupBean item = groupAdapter.getItem(position);
        if (item.id == null) {
            moveToUnclassfiedGroup(members);
        } else {
            moveToGroup(item.id, members);
        }
    }

    @Override
    public void onClick(android.view.View v) {
        if (v == cancelView) {
            this.finish();
        } else if (v == newGroupView) {
            showNewGroupDialog();
        }
    }
}
