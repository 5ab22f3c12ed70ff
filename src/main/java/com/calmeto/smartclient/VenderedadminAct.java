/*
 * Lists accounts in pages of ten and lets the user select some of them to enable, disable or move
 * to another group. The type extra picks the source: 1 requests ungrouped accounts with role=0, 2
 * requests ungrouped accounts with role=2, and any other value requests the accounts of the given
 * group id. Each request stores its URL in a field and passes the shared handler to NetWorkUtil.
 * The handler tells responses apart by comparing msg.what with the hash code of each stored URL,
 * then fills userDatas and refreshes the list. Row selection lives in the adapter's static
 * isSelected map keyed by row index; a successful enable or disable reloads from page zero, and a
 * successful move returns RESULT_OK to the caller.
 */
package com.calmeto.smartclient;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calmeto.smartclient.adapter.VenderUserAdminAdapter;
import com.calmeto.smartclient.bean.Jingxiaoshangbean;
import com.calmeto.smartclient.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.xlistview.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 组账户编辑界面
 */
public class VenderedadminAct extends BaseActivity implements View.OnClickListener,
        XListView.IXListViewListener, AdapterView.OnItemClickListener {

    private static final String TAG = "com.calmeto.smartclient.VenderedadminAct";

    /**
     * Request code for GroupActivity; onActivityResult matches it to pass a successful move up to
     * this activity's caller.
     */
    public static final int REQUEST_CODE = 0x2;

    /**
     * Key in both the intent and the saved state for the list source, read with a default of 3 so
     * a missing value means group members.
     */
    public static final String EXTRA_TYPE = "com.calmeto.smartclient.VenderedadminAct.EXTRA_TYPE";

    /**
     * Key for the group id used when the source is group members; onSaveInstanceState writes it
     * for type 3 and no other type.
     */
    public static final String EXTRA_GROUP_ID = "com.calmeto.smartclient.VenderedadminAct.EXTRA_GROUP_ID";

    private RelativeLayout selectAllView;
    /**
     * Flipped by each tap on select-all and written to every loaded row index, so one tap selects
     * all rows and the next tap clears them all.
     */
    private boolean isSelectAll = false;
    private RelativeLayout cancelView;
    private LinearLayout onBtn, offBtn, moveToBtn, deleteBtn;
    private XListView userLv;
    private VenderUserAdminAdapter userAdapter;
    /**
     * Backing list shared with userAdapter; response handlers clear it for page zero and append
     * the rows of each later page.
     */
    private List<Jingxiaoshangbean> userDatas = new ArrayList<Jingxiaoshangbean>();
    private boolean usertyple;
    private CustomProgressDialog dialog;
    /**
     * 1 means ungrouped role=0 accounts, 2 means ungrouped role=2 accounts, and any other value
     * means members of groupId.
     */
    private int currentType = 3;
    private String groupId;

    /**
     * 启用账户请求链接地址
     */
    private String enableAccountsUrl = "";

    /**
     * 禁用账户请求链接地址
     */
    private String disableAccountsUrl = "";

    /**
     * Comma-separated uids of the selected rows, rebuilt by getMemberParams; the move branch reads
     * this field rather than a local copy.
     */
    private String members = "";

    /**
     * Number of uids in members, counted in the same pass that builds the string.
     */
    private int memberCount = 0;

    /**
     * 获取组账户请求链接地址
     */
    private String queryGroupMemberUrl = "";

    // responses are routed by the hash code of the request URL
    private Handler handler = new Handler() {
        // Each branch runs only when msg.what equals the hash code of the URL currently stored for
        // that request, so every query method must assign its URL field before starting the
        // request.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == queryGroupMemberUrl.hashCode()) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    userLv.stopLoadMore();

                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject obje = object.optJSONObject("dat");
                        // total is the account count across all pages and decides below whether
                        // another page can be loaded.
                        groupMemberPageSize = obje.optInt("total");
                        JSONArray plantAll = obje.optJSONArray("account");
                        // Page zero replaces the list and clears all selections; later pages
                        // append to what is already shown.
                        if (groupMemberPageIndex == 0) {
                            // 避免重复添加
                            userDatas.clear();
                            //清空所有选中状态
                            VenderUserAdminAdapter.isSelected.clear();
                        }
                        for (int i = 0; i < plantAll.length(); i++) {
                            Jingxiaoshangbean bean = new Jingxiaoshangbean();
                            JSONObject obj = plantAll.optJSONObject(i);
                            int uid = obj.optInt("uid");
                            String uesr = obj.optString("usr");
                            boolean enable = obj.optBoolean("enable");
                            int role = obj.optInt("role");
                            String gId = obj.optString("groupId");
                            String groupName = obj.optString("group");
                            bean.setEnable(enable);
                            bean.setUid(uid);
                            bean.setGroupId(gId);
                            bean.setGroupName(groupName);
                            bean.setRole(role);
                            // Role 2 gets the jinxiaos label and every other role gets the
                            // dianzhanyezhu label.
                            if (role == 2) {
                                bean.setTyple(getResources().getString(R.string.jinxiaos));
                            } else {
                                bean.setTyple(getString(R.string.dianzhanyezhu));
                            }
                            bean.setUesr(uesr);
                            userDatas.add(bean);
                        }
                    } else if (object.optString("desc").equals("ERR_NOT_FOUND_USR")) {
                        // An empty result on page zero empties the list, while on a later page the
                        // rows already shown stay in place.
                        if (groupMemberPageIndex == 0) {
                            userDatas.clear();
                            //清空所有选中状态
                            VenderUserAdminAdapter.isSelected.clear();
                        }
                    } else {
                        // For any desc other than ERR_NONE or ERR_NOT_FOUND_USR, the desc is
                        // logged and the list is left as it is.
                        Log.e(TAG, object.optString("desc"));
                    }

                    // More pages exist while total exceeds the rows fetched at ten per page. With
                    // total 25 at index 1, 25 > 20 keeps load-more on; at index 2, 25 <= 30 turns
                    // it off.
                    if (groupMemberPageSize <= (groupMemberPageIndex + 1) * 10) {
                        userLv.setPullLoadEnable(false);
                    } else {
                        userLv.setPullLoadEnable(true);
                    }
                    userAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The dialog is dismissed whether the response succeeded, carried an error
                    // desc or failed to parse.
                    Utils.dimissDialogSilently(dialog);
                }

            } else if (msg.what == queryUnclassfiedOwnersUrl.hashCode()) {
                try {
                    // Unlike the group branch, page zero clears the list before desc is checked,
                    // so a parsed first page with any error also leaves the list empty.
                    JSONObject object = new JSONObject(msg.obj.toString());
                    userLv.stopLoadMore();
                    if (ownerPageIndex == 0) {
                        // 避免重复添加
                        userDatas.clear();
                        //清空所有选中状态
                        VenderUserAdminAdapter.isSelected.clear();
                    }
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject obje = object.optJSONObject("dat");
                        // ownerPageSize changes only on ERR_NONE; after an error it keeps its
                        // previous value, which refreshData resets to 0.
                        ownerPageSize = obje.optInt("total");
                        JSONArray plantAll = obje.optJSONArray("account");
                        for (int i = 0; i < plantAll.length(); i++) {
                            Jingxiaoshangbean bean = new Jingxiaoshangbean();
                            JSONObject obj = plantAll.optJSONObject(i);
                            int uid = obj.optInt("uid");
                            String uesr = obj.optString("usr");
                            boolean enable = obj.optBoolean("enable");
                            int role = obj.optInt("role");
                            bean.setEnable(enable);
                            bean.setUid(uid);
                            bean.setRole(role);
                            if (role == 2) {
                                bean.setTyple(getResources().getString(R.string.jinxiaos));
                            } else {
                                bean.setTyple(getString(R.string.dianzhanyezhu));
                            }
                            bean.setUesr(uesr);
                            userDatas.add(bean);
                        }
                    } else {
                        // ERR_NOT_FOUND_USR means there are no accounts, so it is not logged.
                        if (!object.optString("desc").equals("ERR_NOT_FOUND_USR")) {
                            Log.e(TAG, object.optString("desc"));
                        }
                    }

                    // Same paging rule as the group branch, applied to the owner total and index.
                    if (ownerPageSize <= (ownerPageIndex + 1) * 10) {
                        userLv.setPullLoadEnable(false);
                    } else {
                        userLv.setPullLoadEnable(true);
                    }

                    userAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Utils.dimissDialogSilently(dialog);
                }
            } else if (msg.what == queryUnclassfiedDistsUrl.hashCode()) {
                try {
                    // The role=2 response is handled like the role=0 branch but uses the dist
                    // paging fields.
                    JSONObject object = new JSONObject(msg.obj.toString());
                    userLv.stopLoadMore();
                    if (distPageIndex == 0) {
                        // 避免重复添加
                        userDatas.clear();
                        //清空所有选中状态
                        VenderUserAdminAdapter.isSelected.clear();
                    }
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject obje = object.optJSONObject("dat");
                        distPageSize = obje.optInt("total");
                        JSONArray plantAll = obje.optJSONArray("account");
                        for (int i = 0; i < plantAll.length(); i++) {
                            Jingxiaoshangbean bean = new Jingxiaoshangbean();
                            JSONObject obj = plantAll.optJSONObject(i);
                            int uid = obj.optInt("uid");
                            String uesr = obj.optString("usr");
                            boolean enable = obj.optBoolean("enable");
                            int role = obj.optInt("role");
                            bean.setEnable(enable);
                            bean.setUid(uid);
                            bean.setRole(role);
                            if (role == 2) {
                                bean.setTyple(getResources().getString(R.string.jinxiaos));
                            } else {
                                bean.setTyple(getString(R.string.dianzhanyezhu));
                            }
                            bean.setUesr(uesr);
                            userDatas.add(bean);
                        }
                    } else {
                        if (!object.optString("desc").equals("ERR_NOT_FOUND_USR")) {
                            Log.e(TAG, object.optString("desc"));
                        }
                    }
                    if (distPageSize <= (distPageIndex + 1) * 10) {
                        userLv.setPullLoadEnable(false);
                    } else {
                        userLv.setPullLoadEnable(true);
                    }

                    userAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Utils.dimissDialogSilently(dialog);
                }
            } else if (msg.what == enableAccountsUrl.hashCode()) {
                // Enable and disable share one result handler because both use the same action and
                // differ only in the enable flag.
                handleAccountResult(msg);
            } else if (msg.what == disableAccountsUrl.hashCode()) {
                handleAccountResult(msg);
            }
        }
    };
    /**
     * Each source keeps its own total and page index, so the three query branches page
     * independently.
     */
    private int distPageSize = 0;
    private int ownerPageSize = 0;
    private int distPageIndex = 0;
    private int ownerPageIndex = 0;
    private int groupMemberPageSize = 0;
    private String queryUnclassfiedDistsUrl = "";
    private String queryUnclassfiedOwnersUrl = "";

    private int groupMemberPageIndex = 0;

    /**
     * Views and listeners are set up first because refreshData needs userAdapter and userLv. Saved
     * state, when present, overrides the intent extras, so a recreated activity reloads the same
     * source and group.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.venderedadmin_main);
        initview();
        initListener();

        if (getIntent() != null) {
            currentType = getIntent().getIntExtra(EXTRA_TYPE, 3);
            groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        }
        if (savedInstanceState != null) {
            currentType = savedInstanceState.getInt(EXTRA_TYPE, 3);
            groupId = savedInstanceState.getString(EXTRA_GROUP_ID);
        }
        refreshData();
    }

    /**
     * Resets the page indexes and the dist and owner totals, clears every selection, and requests
     * page zero of the source chosen by currentType. onCreate calls it, and so does a successful
     * enable or disable.
     */
    private void refreshData() {
        distPageSize = 0;
        ownerPageSize = 0;
        distPageIndex = 0;
        ownerPageIndex = 0;
        groupMemberPageIndex = 0;

        VenderUserAdminAdapter.isSelected.clear();
        userAdapter.notifyDataSetChanged();

        if (currentType == 1) {
            queryUnclassfiedOwners(ownerPageIndex);
        } else if (currentType == 2) {
            queryUnclassfiedDists(distPageIndex);
        } else {
            queryGroupMember(groupId, groupMemberPageIndex);
        }
    }

    /**
     * Pull-to-refresh is turned off and load-more on; the handlers turn load-more off once the
     * total is reached. The progress dialog is created and shown here, and the first response
     * dismisses it.
     */
    private void initview() {
        usertyple = getIntent().getBooleanExtra("usertyple", false);
        selectAllView = (RelativeLayout) findViewById(R.id.rl_select_all);
        cancelView = (RelativeLayout) findViewById(R.id.rl_cancel);
        onBtn = (LinearLayout) findViewById(R.id.ll_on);
        offBtn = (LinearLayout) findViewById(R.id.ll_off);
        moveToBtn = (LinearLayout) findViewById(R.id.ll_moveto);
        deleteBtn = (LinearLayout) findViewById(R.id.ll_delete);
        userLv = (XListView) findViewById(R.id.lv_vender_admin);
        userLv.setPullRefreshEnable(false);
        userLv.setPullLoadEnable(true);
        userLv.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss",
                new Date()));
        userLv.setXListViewListener(this);
        userAdapter = new VenderUserAdminAdapter(userDatas, this);
        userLv.setAdapter(userAdapter);
        dialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.anim.frame);
        dialog.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_TYPE, currentType);
        // Type 3 is the one source that needs a group id to reload after recreation.
        if (currentType == 3) {
            outState.putString(EXTRA_GROUP_ID, groupId);
        }
    }

    private void initListener() {
        selectAllView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        onBtn.setOnClickListener(this);
        offBtn.setOnClickListener(this);
        moveToBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        userLv.setOnItemClickListener(this);
    }

    /**
     * Cancel closes the activity. The enable, disable and move buttons each need at least one
     * selected row and show a tip when none is selected.
     */
    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            finish();
        } else if (v == selectAllView) {
            isSelectAll = !isSelectAll;
            for (int i = 0; i < userDatas.size(); i++) {
                VenderUserAdminAdapter.isSelected.put(i, isSelectAll);
                userAdapter.notifyDataSetChanged();
            }
        } else {
            if (v == onBtn) {
                // getMemberParams also sets memberCount, which the check below reads.
                String members = getMemberParams();
                if (memberCount == 0 || TextUtils.isEmpty(members)) {
                    Utils.showToast(this, R.string.group_account_not_selected);
                    return;
                }
                enableAccounts(members + "");
            }
            if (v == offBtn) {
                String members = getMemberParams();
                if (memberCount == 0 || TextUtils.isEmpty(members)) {
                    Utils.showToast(this, R.string.group_account_not_selected);
                    return;
                }
                disableAccounts(members + "");
            }
            if (v == moveToBtn) {
                // The return value is not kept here; the members field it fills is what the check
                // and the intent use.
                getMemberParams();
                if (memberCount == 0 || TextUtils.isEmpty(members)) {
                    Utils.showToast(this, R.string.group_account_not_selected);
                    return;
                }
                Intent intent = new Intent(this, GroupActivity.class);
                intent.putExtra("com.calmeto.smartclient.GroupActivity.EXTRA_MEMBERS", members);
                // The count is sent as a string extra.
                intent.putExtra("com.calmeto.smartclient.GroupActivity.EXTRA_MEMBER_COUNT", memberCount + "");
                startActivityForResult(intent, REQUEST_CODE);
                // Selection is cleared right after GroupActivity starts, before its result
                // arrives.
                VenderUserAdminAdapter.isSelected.clear();
                userAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds the disableOrEnableAccount request with enable=true for a comma list of uids, so
     * "12,40" becomes uid=12,40. The URL is stored first so the handler can route the response.
     */
    private void enableAccounts(String members) {
        String params = Misc.printf2Str("&action=disableOrEnableAccount&uid=%s&enable=true", members);
        enableAccountsUrl = Utils.venderfomaturl(this, params);
        showDialog();
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, enableAccountsUrl, false, "");
    }

    /**
     * Same request with enable=false, routed through disableAccountsUrl.
     */
    private void disableAccounts(String members) {
        String params = Misc.printf2Str("&action=disableOrEnableAccount&uid=%s&enable=false", members);
        disableAccountsUrl = Utils.venderfomaturl(this, params);
        showDialog();
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, disableAccountsUrl, false, "");
    }

    /**
     * Walks every loaded row and appends the uid of each selected one. If rows 0 and 2 are
     * selected with uids 12 and 40, it returns "12,40" and sets memberCount to 2; with nothing
     * selected it returns "" and the count is 0.
     */
    private String getMemberParams() {
        members = "";
        memberCount = 0;
        for (int i = 0; i < userDatas.size(); i++) {
            if (VenderUserAdminAdapter.isSelected.get(i)) {
                Jingxiaoshangbean bean = userDatas.get(i);
                int uid = bean.getUid();
                memberCount++;
                if (members.equals("")) {
                    members += uid;
                } else {
                    members += "," + uid;
                }
            }
        }
        return members;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful move in GroupActivity is passed on to this activity's caller, and this
        // screen closes.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Requests one page of ten accounts from group id, using the page index as sent, which starts
     * at 0 from refreshData.
     */
    private void queryGroupMember(String id, long page) {
        String params = Misc.printf2Str("&action=queryAccountFromGroup&id=%s&page=%d&pagesize=10", id, page);
        queryGroupMemberUrl = Utils.venderfomaturl(this, params);
        showDialog();
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, queryGroupMemberUrl, false, "");
    }

    /**
     * On ERR_NONE, a runnable posted 10 ms later marks the result OK for the caller, reloads page
     * zero and shows the success toast. Any other desc shows the failure tip. The dialog is
     * dismissed in finally, and the reload's request shows it again.
     */
    private void handleAccountResult(Message msg) {
        try {
            JSONObject object = new JSONObject(msg.obj.toString());
            if (object.optString("desc").equals("ERR_NONE")) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        refreshData();
                        Utils.showToast(VenderedadminAct.this, R.string.account_enable_disable_ok);
                    }
                },  10);

            } else {
                Utils.showToast(this, R.string.account_enable_disable_tip);
            }
        } catch (Exception e) {
            Log.e(TAG, "" + e.toString());
        } finally {
            Utils.dimissDialogSilently(dialog);
        }
    }

    /**
     * Requests a page of ten ungrouped accounts with role=2 for type 2.
     */
    private void queryUnclassfiedDists(int pageIndex) {
        String params = Misc.printf2Str("&action=queryAccountNoGroup&page=%d&pagesize=10&role=2", pageIndex);
        queryUnclassfiedDistsUrl = Utils.venderfomaturl(this, params);
        showDialog();
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, queryUnclassfiedDistsUrl, false, "");
    }

    /**
     * The role=0 variant, used for type 1.
     */
    private void queryUnclassfiedOwners(int pageIndex) {
        String params = Misc.printf2Str("&action=queryAccountNoGroup&page=%d&pagesize=10&role=0", pageIndex);
        queryUnclassfiedOwnersUrl = Utils.venderfomaturl(this, params);
        showDialog();
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, queryUnclassfiedOwnersUrl, false, "");
    }

    /**
     * Left empty because initview turns pull-to-refresh off.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Advances the page index of the current source alone and requests that page; the matching
     * handler branch then appends its rows.
     */
    @Override
    public void onLoadMore() {
        if (currentType == 1) {
            ownerPageIndex += 1;
            queryUnclassfiedOwners(ownerPageIndex);
        } else if (currentType == 2) {
            distPageIndex += 1;
            queryUnclassfiedDists(distPageIndex);
        } else {
            groupMemberPageIndex += 1;
            queryGroupMember(groupId, groupMemberPageIndex);
        }
    }

    /**
     * Shows the shared dialog unless it is already visible, so overlapping requests don't show it
     * twice.
     */
    private void showDialog() {
        if (dialog != null && (!dialog.isShowing())) {
            dialog.show();
        }
    }

    /**
     * List positions run one ahead of userDatas indexes, so position 0 is ignored. Position p
     * toggles that row's checkbox and stores the new state under index p - 1.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        VenderUserAdminAdapter.ViewHolder holder = (VenderUserAdminAdapter.ViewHolder) view.getTag();
        if (position != 0) {
            holder.selectCb.toggle();
            Log.e(TAG, String.format("current position=%d;currentId=%s", position, userDatas.get(position - 1).getUid()));
            VenderUserAdminAdapter.isSelected.put(position - 1, holder.selectCb.isChecked());
        }
    }

    @Override
    protected void onDestroy() {
        Utils.dimissDialogSilently(dialog);
        // Removing all callbacks and messages also drops a pending delayed reload from
        // handleAccountResult, so nothing runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
