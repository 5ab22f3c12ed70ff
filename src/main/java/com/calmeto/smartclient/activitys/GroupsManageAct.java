/*
 * Lists the account's groups and lets the user add, rename or delete them through dialogs that
 * send server requests. Each request stores its URL in a field, and the shared handler picks the
 * reply branch by comparing msg.what with the hash code of those URL fields. Each successful
 * change calls setResult(RESULT_OK) and then queryGroup, whose reply refills the list and
 * refreshes the adapter. A row-button tap records the group in selectedGroupBean, which the
 * dialogs capture and restore before building their request because a list reload clears it.
 */
package com.calmeto.smartclient.activitys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.EditGroupAdapter;
import com.calmeto.smartclient.bean.GroupBean;
import com.calmeto.smartclient.custom.EAlertDialog;
import com.calmeto.smartclient.custom.EInputDialog;
import com.calmeto.smartclient.eneity.GroupRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GroupsManageAct extends BaseActivity implements View.OnClickListener {

    private View cancelRl;
    private TextView titleTv;
    private View newGroupLl;
    private ListView groupLv;
    /**
     * Passed to the adapter and refilled in place with clear and addAll rather than replaced,
     * followed by notifyDataSetChanged.
     */
    private List<GroupBean> groupData = new ArrayList<>();
    private EditGroupAdapter groupAdapter;
    private Context context;
    private EAlertDialog deleteMsgDialog;
    private EInputDialog editGroupDialog;
    /**
     * Group chosen by the last row-button tap; reset to null whenever a query reply arrives with
     * data.
     */
    private GroupBean selectedGroupBean;
    protected static final String TAG = "com.calmeto.smartclient.activitys.GroupsManageAct";
    /**
     * Each URL field starts empty and is reassigned just before its request is sent; the handler
     * matches replies against its current hash code.
     */
    private String addNewGroupUrl = "";

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == queryGroupUrl.hashCode()) {

                    Rsp<GroupRsp> rsp = (Rsp<GroupRsp>) Misc.json2type(msg.obj.toString(), new TypeToken<Rsp<GroupRsp>>() {
                    }.getType());
                    // Without dat the current list is left as it is and only a toast is shown.
                    if (rsp.dat != null) {
                        selectedGroupBean = null;
                        groupData.clear();
                        groupData.addAll(rsp.dat.group);
                        groupAdapter.notifyDataSetChanged();
                    } else {
                        // 提示
                        Utils.showToast(GroupsManageAct.this, R.string.group_no_data);
                    }
                } else if (msg.what == addNewGroupUrl.hashCode()) {

                    // The add reply is read as plain JSON and only its desc field is checked; any
                    // value other than ERR_NONE keeps the dialog open and shows a failure toast.
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String desc = json.optString("desc");
                    if (desc.equals("ERR_NONE")) {
                        Utils.dismissDialogSilently(addGroupDialog);
                        setResult(Activity.RESULT_OK);
                        queryGroup();
                    } else {
                        Utils.showToast(GroupsManageAct.this, R.string.group_add_fail_tip);
                    }
                } else if (msg.what == editAccountGroupUrl.hashCode()) {
                    Rsp<String> serverResponse = (Rsp<String>) Misc.json2type(msg.obj.toString(), new TypeToken<Rsp<String>>() {
                    }.getType());
                    if ("ERR_NONE".equals(serverResponse.desc)) {
                        // The rename dialog is dismissed only here, on success, so a failed rename
                        // leaves it open for another try.
                        Utils.dismissDialogSilently(editGroupDialog);
                        Utils.showToast(GroupsManageAct.this, R.string.sub_info_set_success);
                        setResult(Activity.RESULT_OK);
                        queryGroup();
                    } else {
                        Utils.showToast(GroupsManageAct.this, R.string.sub_info_set_failed);
                    }
                } else if (msg.what == delAccountGroupUrl.hashCode()) {
                    Rsp<String> serverResponse = (Rsp<String>) Misc.json2type(msg.obj.toString(), new TypeToken<Rsp<String>>() {
                    }.getType());
                    // No dialog is dismissed here because the delete dialog closes itself as soon
                    // as the request is sent.
                    if ("ERR_NONE".equals(serverResponse.desc)) {
                        setResult(Activity.RESULT_OK);
                        Utils.showToast(GroupsManageAct.this, R.string.group_delete_success);
                        queryGroup();
                    } else {
                        Utils.showToast(GroupsManageAct.this, R.string.group_delete_failed);
                    }
                }
            } catch (Exception e) {

                // Parsing errors and null fields in any branch end here and are only logged, so
                // the user sees no message for them.
                L.e(TAG, e.toString());
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        context = GroupsManageAct.this;
        // initView must run first because initData attaches listeners and the adapter to the views
        // it looks up; the query comes last so its reply finds the adapter in place.
        initView();
        initData();
        queryGroup();

    }

    private String queryGroupUrl = "";
    private String delAccountGroupUrl = "";
    private String editAccountGroupUrl = "";


    private void initData() {
        titleTv.setText(getString(R.string.group_list));
        newGroupLl.setOnClickListener(this);
        cancelRl.setOnClickListener(this);

        groupAdapter = newGroupAdapter();
        groupLv.setAdapter(groupAdapter);
    }

    /**
     * Creates the adapter only when none exists yet. Its row callback stores the tapped group,
     * then opens the delete dialog for tv_delete or the rename dialog, seeded with the current
     * name as hint, for tv_edit.
     */
    private EditGroupAdapter newGroupAdapter() {
        return groupAdapter == null ? new EditGroupAdapter(this, groupData, new EditGroupAdapter.OnItemBtnClickListener() {
            @Override
            public void onItemBtnClick(int position, View v) {
                selectedGroupBean = groupData.get(position);
                if (v.getId() == R.id.tv_delete) {

                    showDeleteDialog();
                } else if (v.getId() == R.id.tv_edit) {
                    String editText = groupData.get(position).name;
                    showEditGroupDialog(editText);
                }
            }
        }) : groupAdapter;
    }

    protected void showDeleteDialog() {
        String title = context.getResources().getString(R.string.delet);
        String deleteMsg = context.getResources().getString(R.string.delet_info);
        // Captured now and restored on confirm, because a group-list reply arriving while the
        // dialog is open sets selectedGroupBean to null.
        final GroupBean groupToDelete = selectedGroupBean;
        deleteMsgDialog = new EAlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(deleteMsg)
                .setPositiveButton(v -> {
                    selectedGroupBean = groupToDelete;
                    delAccountGroup();
                    deleteMsgDialog.dismiss();
                })
                .setNegativeButton(v -> deleteMsgDialog.dismiss())
                .create();
        deleteMsgDialog.show();
    }

    private void initView() {
        titleTv = (TextView) findViewById(R.id.tv_title);
        cancelRl = findViewById(R.id.rl_cancel);
        newGroupLl = findViewById(R.id.ll_new_group);
        groupLv = (ListView) findViewById(R.id.lv_group);
    }

    @Override
    public void onClick(android.view.View v) {
        // Clicks are told apart by view identity: the new-group row opens the add dialog and the
        // cancel area closes the screen.
        if (v == newGroupLl) {
            showNewGroupDialog();
        } else if (v == cancelRl) {
            finish();
        }
    }

    private void addNewGroup(String groupName) {
        // groupName arrives already URL-encoded from showNewGroupDialog, so it is placed into the
        // query string unchanged.
        addNewGroupUrl = Utils.venderFormatUrl(this, Misc.printf2Str("&action=addAccountGroup&groupName=%s", groupName));
        L.e("Data", "添加分组URL:----" + addNewGroupUrl);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(GroupsManageAct.this, handler, addNewGroupUrl, false, "");
    }

    /**
     * Kept in a field so the add reply branch can dismiss it after a successful add.
     */
    private EInputDialog addGroupDialog;

    private void showEditGroupDialog(String hintText) {
        String title = context.getResources().getString(R.string.group_name_edit);
        final GroupBean groupToEdit = selectedGroupBean;
        editGroupDialog = new EInputDialog.Builder(context)
                .setTitle(title)
                .setInputHint(hintText)
                .setPositiveButton(name -> {
                    // The dialog is not closed here; the edit reply branch closes it only on
                    // success.
                    selectedGroupBean = groupToEdit;
                    editGroupName(name);
                })
                .setNegativeButton(v -> Utils.dismissDialog(editGroupDialog))
                .create();
        editGroupDialog.show();

    }

    private void queryGroup() {
        // The reply comes back through handler and is recognised by this field's hash code.
        queryGroupUrl = Utils.venderFormatUrl(this, Misc.printf2Str("&action=queryAccountGroup"));
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(GroupsManageAct.this, handler, queryGroupUrl, false, "");
    }

    //---------删除组策略

    private void delAccountGroup() {
        // Uses selectedGroupBean, which the dialog restores to the group selected when it opened.
        delAccountGroupUrl = Utils.venderFormatUrl(this, Misc.printf2Str("&action=delAccountGroup&id=%s", selectedGroupBean.id));
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(GroupsManageAct.this, handler, delAccountGroupUrl, false, "");
    }

    // ------- 修改组名 ------------------------------------
    private void editGroup( String groupName,String groupId) {
        // Arguments come as name then id, but the query string places id first, e.g. id 7 and an
        // encoded name X give &id=7&name=X.
        editAccountGroupUrl = Utils.venderFormatUrl(this, Misc.printf2Str("&action=editAccountGroup&id=%s&name=%s", groupId, groupName));
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(GroupsManageAct.this, handler, editAccountGroupUrl, false, "");
    }

    private void editGroupName(String groupName) {
        // Emptiness is judged on the trimmed text, so a name of only spaces is refused, while the
        // value sent is the encoded untrimmed input.
        String trim = groupName.trim();
        if (TextUtils.isEmpty(trim)) {
            Utils.showToast(this, R.string.group_name_not_empty_tip);
        } else {
            editGroup(Utils.getValueUrlEncode(groupName), selectedGroupBean.id);
        }

    }

    private void showNewGroupDialog() {
        String title = context.getResources().getString(R.string.new_group);
        addGroupDialog = new EInputDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton(hintText -> {
                    // Only an empty string is refused here; unlike renaming, the input is not
                    // trimmed before the check.
                    if (TextUtils.isEmpty(hintText)) {
                        Utils.showToast(GroupsManageAct.this, R.string.group_name_not_empty_tip);
                    } else {
                        hintText = Utils.getValueUrlEncode(hintText);
                        addNewGroup(hintText);
                    }
                })
                .setNegativeButton(v -> Utils.dismissDialog(addGroupDialog))
                .create();
        addGroupDialog.show();

    }

}
