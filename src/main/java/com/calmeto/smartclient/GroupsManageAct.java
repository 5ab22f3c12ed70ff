/*
 * Lists the account's groups with per-row edit and delete buttons and a button to create a group.
 * Every change is sent as a separate request whose URL is stored in a field, and the shared
 * handler tells replies apart by that URL's hash code. After any successful create, rename or
 * delete it sets RESULT_OK and re-queries the whole list instead of patching it locally.
 * selectedGroupBean carries the tapped row from the adapter callback to the dialog that confirms
 * the action and then to the request builder. Unlike GroupActivity, it stays open after changes
 * and shows no progress dialog.
 */
package com.calmeto.smartclient;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calmeto.smartclient.adapter.EditGroupAdapter;
import com.calmeto.smartclient.bean.GroupBean;
import com.calmeto.smartclient.eneity.GroupRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.ui.MessageDialog;
import com.calmeto.smartclient.ui.SingleInputDialog;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GroupsManageAct extends BaseActivity implements View.OnClickListener {
    protected static final String TAG = "com.calmeto.smartclient.GroupsManageAct";
    private TextView titleTv;
    private View cancelRl;
    private ListView groupLv;
    private View newGroupLl;
    /**
     * Handed to EditGroupAdapter by reference; each query reply replaces its whole contents.
     */
    private List<GroupBean> groupData = new ArrayList<GroupBean>();
    private Dialog addGroupDialog;
    private String addNewGroupUrl = "";
    // Responses are routed by the hash code of the request URL
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                if (msg.what == queryGroupUrl.hashCode()) {
                    // Gson needs the TypeToken subclass to keep the generic Rsp<GroupRsp> type at
                    // runtime; the raw cast only silences the generic check.
                    Rsp<GroupRsp> rsp = (Rsp) Misc.json2type(msg.obj.toString(),
                            new TypeToken<Rsp<GroupRsp>>() {
                            }.getType());
                    // A reply without "dat" keeps the current list unchanged and only shows a
                    // toast.
                    if (rsp.dat != null) {
                        // Cleared because the beans it could point to are dropped from the list on
                        // the next line.
                        selectedGroupBean = null;
                        groupData.clear();
                        groupData.addAll(rsp.dat.group);
                        groupAdapter.notifyDataSetChanged();
                    } else {
                        Utils.showToast(GroupsManageAct.this,
                                R.string.group_no_data);
                    }
                } else if (msg.what == addNewGroupUrl.hashCode()) {
                    JSONObject jo = new JSONObject(msg.obj.toString());
                    if (jo.optString("desc").equals("ERR_NONE")) {
                        // The add dialog closes only on success, so after a failure the typed name
                        // is still there to retry.
                        Utils.dimissDialogSilently(addGroupDialog);
                        setResult(RESULT_OK);
                        // The list is re-queried so the new group appears with the server's id and
                        // member count.
                        queryGroup();
                    } else {
                        Utils.showToast(GroupsManageAct.this,
                                R.string.group_add_fail_tip);
                    }
                } else if (msg.what == editAccountGroupUrl.hashCode()) {
                    Rsp<String> rsp = (Rsp) Misc.json2type(msg.obj.toString(),
                            new TypeToken<Rsp<String>>() {
                            }.getType());
                    // Comparing from the constant side makes a missing desc (null) count as
                    // failure instead of throwing.
                    if ("ERR_NONE".equals(rsp.desc)) {
                        Utils.dimissDialogSilently(editGroupDialog);
                        Utils.showToast(GroupsManageAct.this,
                                R.string.sub_info_set_success);
                        setResult(RESULT_OK);
                        queryGroup();
                    } else {
                        Utils.showToast(GroupsManageAct.this,
                                R.string.sub_info_set_failed);
                    }
                } else if (msg.what == delAccountGroupUrl.hashCode()) {
                    Rsp<String> rsp = (Rsp) Misc.json2type(msg.obj.toString(),
                            new TypeToken<Rsp<String>>() {
                            }.getType());
                    if ("ERR_NONE".equals(rsp.desc)) {
                        setResult(RESULT_OK);
                        Utils.showToast(GroupsManageAct.this,
                                R.string.group_delete_success);
                        queryGroup();
                    } else {
                        Utils.showToast(GroupsManageAct.this,
                                R.string.group_delete_failed);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        };
    };
    private String queryGroupUrl = "";
    private String delAccountGroupUrl = "";
    /**
     * Set by the row button callback and read by delAccountGroup and editGroupName; the query
     * reply clears it.
     */
    private GroupBean selectedGroupBean;
    private String editAccountGroupUrl = "";
    /**
     * Kept as a field so the handler can dismiss it once the rename succeeds.
     */
    private SingleInputDialog editGroupDialog;
    private EditGroupAdapter groupAdapter;
    private MessageDialog deleteMsgDialog;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        initView();
        // initView must run first because initData sets listeners and the adapter on those views;
        // the adapter must exist before queryGroup's reply arrives.
        initData();
        queryGroup();
    }

    private void initData() {
        titleTv.setText(getString(R.string.group_list));
        newGroupLl.setOnClickListener(this);
        cancelRl.setOnClickListener(this);
        groupAdapter = newGroupAdapter();
        groupLv.setAdapter(groupAdapter);
    }

    private EditGroupAdapter newGroupAdapter() {
        // Returns the existing adapter if one was built, so calling this again never replaces the
        // list's adapter.
        return groupAdapter != null ? groupAdapter : new EditGroupAdapter(this,
                groupData, new EditGroupAdapter.OnItemBtnClickListener() {

                    @Override
                    public void onItemBtnClick(int position, View view) {
                        // Records the row before any dialog opens. The delete and edit requests
                        // later read selectedGroupBean.id, so each dialog keeps its own copy in
                        // case a list refresh nulls it in between.
                        selectedGroupBean = groupData.get(position);
                        if (view.getId() == R.id.tv_delete) {
                            showDeleteDialog();
                        } else if (view.getId() == R.id.tv_edit) {
                            showEditGroupDialog();
                        }
                    }
                });
    }

    protected void showDeleteDialog() {
        // Snapshot of the row as it was when the dialog opened, used instead of the field, which a
        // refresh may have cleared.
        final GroupBean bean = selectedGroupBean;
        deleteMsgDialog = new MessageDialog(this);
        deleteMsgDialog.setCanceledOnTouchOutside(true);
        deleteMsgDialog
                .setOnBtnClickListener(new MessageDialog.OnDialogButtonClickListener() {

                    @Override
                    public void onPositiveBtnClicked(View view) {
                        // Written back because delAccountGroup reads the field rather than taking
                        // the group as a parameter.
                        selectedGroupBean = bean;
                        delAccountGroup();
                        // The dialog closes as soon as the request is sent; the outcome is
                        // reported later by a toast from the handler.
                        Utils.dimissDialogSilently(deleteMsgDialog);
                    }

                    @Override
                    public void onNegativeBtnClicked(View view) {
                        Utils.dimissDialogSilently(deleteMsgDialog);
                    }
                });
        deleteMsgDialog.show();
    }

    private void initView() {
        titleTv = (TextView) findViewById(R.id.tv_title);
        cancelRl = findViewById(R.id.rl_cancel);
        newGroupLl = findViewById(R.id.ll_new_group);
        groupLv = (ListView) findViewById(R.id.lv_group);
    }

    @Override
    public void onClick(View v) {
        if (v == newGroupLl) {
            showNewGroupDialog();
        } else if (v == cancelRl) {
            finish();
        }
    }

    private void addNewGroup(String groupName) {
        String action = Misc
                .printf2Str("&action=addAccountGroup&groupName=%s", groupName);
        addNewGroupUrl = Utils.venderfomaturl(this, action);
        // Logs the full request URL at error level on every add.
        Log.e("Data", "添加分组URL:----" + addNewGroupUrl);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this,
                handler, addNewGroupUrl, false, "");
    }

    private void showEditGroupDialog() {
        // Same snapshot idea as in showDeleteDialog, so the rename targets the row that was
        // tapped.
        final GroupBean bean = selectedGroupBean;
        try {
            editGroupDialog = new SingleInputDialog(this,
                    R.string.group_name_edit);
            editGroupDialog.setCanceledOnTouchOutside(true);
            editGroupDialog.setCancelable(true);
            editGroupDialog
                    .setOnBtnClickListener(new SingleInputDialog.OnDialogButtonClickListener() {

                        @Override
                        public void onPositiveBtnClicked(View view) {
                            String newGroupName = editGroupDialog
                                    .getInputText();
                            // Must be restored before editGroupName, which reads
                            // selectedGroupBean.id when building the request.
                            selectedGroupBean = bean;
                            editGroupName(newGroupName);
                        }

                        @Override
                        public void onNegativeBtnClicked(View view) {
                            Utils.dimissDialogSilently(editGroupDialog);
                        }
                    });
            editGroupDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on start and after every successful change; the reply replaces the whole list.
     */
    private void queryGroup() {
        String action = Misc.printf2Str("&action=queryAccountGroup");
        queryGroupUrl = Utils.venderfomaturl(this, action);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this,
                handler, queryGroupUrl, false, "");
    }

    private void delAccountGroup() {
        // The group id is inserted into the action string as is, without URL encoding.
        String action = Misc.printf2Str("&action=delAccountGroup&id=%s",
                selectedGroupBean.id);
        delAccountGroupUrl = Utils.venderfomaturl(this, action);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this,
                handler, delAccountGroupUrl, false, "");
    }

    private void editGroup(String name, String groupId) {
        // The name arrives already URL-encoded from editGroupName, so it is not encoded again
        // here.
        String action = Misc.printf2Str("&action=editAccountGroup&id=%s&name=%s",
                groupId, name);
        editAccountGroupUrl = Utils.venderfomaturl(this, action);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this,
                handler, editAccountGroupUrl, false, "");
    }

    private void editGroupName(String groupName) {
        // Trim is used only for the emptiness check; the name sent keeps its spaces, so "  Team "
        // is encoded with its leading and trailing spaces as '+' signs.
        if (TextUtils.isEmpty(groupName.trim())) {
            Utils.showToast(this, R.string.group_name_not_empty_tip);
        } else {
            try {
                // Encoding keeps '&' and '=' in the name from splitting the query string; UTF-8 is
                // always available.
                groupName = URLEncoder.encode(groupName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            editGroup(groupName, selectedGroupBean.id);
        }
    }

    private void showNewGroupDialog() {
        addGroupDialog = new Dialog(this, R.style.MessageDialog);
        // Unlike GroupActivity's version, this dialog can be closed by touching outside it or
        // pressing back.
        addGroupDialog.setCanceledOnTouchOutside(true);
        addGroupDialog.setCancelable(true);
        View view = View.inflate(this, R.layout.dialog_group_add, null);
        Button confirmBtn = (Button) view.findViewById(R.id.btn_confirm);
        Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        final EditText groupNameEt = (EditText) view
                .findViewById(R.id.et_group_name);
        confirmBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (groupNameEt != null) {
                    // Here the name is trimmed before encoding, unlike the rename path, so
                    // surrounding spaces are never sent.
                    String groupName = groupNameEt.getText().toString().trim();
                    if (TextUtils.isEmpty(groupName)) {
                        Utils.showToast(GroupsManageAct.this,
                                R.string.group_name_not_empty_tip);
                    } else {
                        try {
                            groupName = URLEncoder.encode(groupName, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // No member ids are sent here, so the server creates an empty group.
                        addNewGroup(groupName);
                    }
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.dimissDialogSilently(addGroupDialog);
            }
        });
        addGroupDialog.setContentView(view);
        addGroupDialog.show();
    }
}
