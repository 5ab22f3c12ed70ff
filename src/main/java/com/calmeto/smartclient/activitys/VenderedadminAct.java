/*
 * Lists accounts in one of three modes, set by an intent extra: owners with no group, distributors
 * with no group, or the members of one group. Each query builds a URL, keeps it in a field and
 * sends it through NetWorkUtil with this activity's handler. The handler matches each reply to its
 * query by that URL's hash code, appends the parsed accounts to userDatas and turns load-more on
 * or off from the server total in pages of 10. Row selection lives in the static
 * VenderUserAdminAdapter.isSelected map, keyed by list index, and the enable, disable and move
 * buttons read it through getMemberParams. A successful enable or disable reloads from page 0, and
 * a successful move passes RESULT_OK back to the caller and closes.
 */
package com.calmeto.smartclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.VenderUserAdminAdapter;
import com.calmeto.smartclient.bean.Jingxiaoshangbean;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.xlistview.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VenderedadminAct extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener,
        AdapterView.OnItemClickListener {
    /**
     * Type 1 selects owners with no group and type 2 distributors with no group; any other value,
     * including the default 3, selects the members of the group in EXTRA_GROUP_ID. Both keys are
     * also reused as keys in the saved instance state.
     */
    public static final String EXTRA_TYPE = "com.calmeto.smartclient.activitys.VenderedadminAct.EXTRA_TYPE";
    public static final String EXTRA_GROUP_ID = "com.calmeto.smartclient.activitys.VenderedadminAct.EXTRA_GROUP_ID";

    private LinearLayout onBtn;
    private LinearLayout offBtn;
    private LinearLayout moveToBtn;
    private LinearLayout deleteBtn;
    private XListView userLv;

    private static final String TAG = "com.calmeto.smartclient.activitys.VenderedadminAct";
    private VenderUserAdminAdapter userAdapter;
    private boolean usertyple;
    private RelativeLayout selectAllView;
    private RelativeLayout cancelView;
    /**
     * Flipped on each tap of select-all; every row currently loaded then gets this new value.
     */
    private boolean isSelectAll = false;
    /**
     * Backs userAdapter: index i here is key i in isSelected and list position i + 1, because
     * position 0 is the header.
     */
    private List<Jingxiaoshangbean> userDatas = new ArrayList<Jingxiaoshangbean>();

    private CustomProgressDialog dialog;
    private int currentType = 3;


    /**
     * The enable and disable URLs are kept so the handler can recognise their replies by hashCode.
     */
    private String enableAccountsUrl = "";
    private String disableAccountsUrl = "";

    /**
     * Both are rebuilt by getMemberParams: a comma-joined list of the selected uids and how many
     * there are.
     */
    private String members = "";
    private int memberCount = 0;

    /**
     * Request code used when GroupActivity is started for the move action; onActivityResult checks
     * it.
     */
    public static final int REQUEST_CODE = 2;
    private String queryGroupMemberUrl = "";
    // Responses are dispatched by the hash code of the request URL that produced them
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Reply to queryGroupMember. The list is cleared only on page 0, and only when desc is
            // ERR_NONE or ERR_NOT_FOUND_USR.
            if (msg.what == queryGroupMemberUrl.hashCode()) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    userLv.stopLoadMore();
                    if (json.optString("desc").equals("ERR_NONE")) {
                        JSONObject dat = json.optJSONObject("dat");
                        // Despite its name, this holds the server's total count of matching
                        // accounts, not the rows per page.
                        groupMemberPageSize = dat.optInt("total");
                        JSONArray accounts = dat.optJSONArray("account");
                        // Only a page-0 reply replaces the list; later pages are appended, so
                        // load-more builds up one longer list.
                        if (groupMemberPageIndex == 0) {
                            userDatas.clear();
                            VenderUserAdminAdapter.isSelected.clear();
                        }
                        for (int i = 0; i < accounts.length(); i++) {
                            Jingxiaoshangbean jxs = new Jingxiaoshangbean();
                            JSONObject account = accounts.optJSONObject(i);
                            int uid = account.optInt("uid");
                            String usr = account.optString("usr");
                            boolean enable = account.optBoolean("enable");
                            int role = account.optInt("role");
                            String groupId = account.optString("groupId");
                            String group = account.optString("group");

                            jxs.setEnable(enable);
                            jxs.setUid(uid);
                            jxs.setGroupId(groupId);
                            jxs.setGroupName(group);
                            jxs.setRole(role);
                            // Role 2 gets the jinxiaos label; every other role gets the
                            // dianzhanyezhu label.
                            if (role == 2) {
                                jxs.setTyple(getResources().getString(R.string.jinxiaos));
                            } else {
                                jxs.setTyple(getString(R.string.dianzhanyezhu));
                            }
                            jxs.setUesr(usr);

                            userDatas.add(jxs);
                        }
                    } else if (json.optString("desc").equals("ERR_NOT_FOUND_USR")) {
                        if (groupMemberPageIndex == 0) {
                            userDatas.clear();
                            VenderUserAdminAdapter.isSelected.clear();
                        }
                    } else {
                        // Any reply other than ERR_NONE or ERR_NOT_FOUND_USR is logged, as for the
                        // unclassified queries.
                        L.e(TAG, json.optString("desc"));
                    }

                    // Load-more stays on while more rows remain than the pages loaded so far hold.
                    // With a total of 25: page index 1 gives 25 <= 20, false, so it stays on; page
                    // index 2 gives 25 <= 30, so it turns off.
                    if (groupMemberPageSize <= (groupMemberPageIndex + 1) * 10) {
                        userLv.setPullLoadEnable(false);
                    } else {
                        userLv.setPullLoadEnable(true);
                    }
                    userAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs in finally, so the progress dialog closes even when the reply fails to
                    // parse.
                    Utils.dismissDialogSilently(dialog);
                }
            } else if (msg.what == queryUnclassfiedOwnersUrl.hashCode()) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    userLv.stopLoadMore();
                    if (ownerPageIndex == 0) {
                        userDatas.clear();
                        VenderUserAdminAdapter.isSelected.clear();
                    }
                    if (json.optString("desc").equals("ERR_NONE")) {
                        JSONObject dat = json.optJSONObject("dat");
                        ownerPageSize = dat.optInt("total");
                        JSONArray accounts = dat.optJSONArray("account");
                        // Accounts with no group carry no group id or name, so only uid, user,
                        // enable state, role and label are set.
                        for (int i = 0; i < accounts.length(); i++) {
                            Jingxiaoshangbean jxs = new Jingxiaoshangbean();
                            JSONObject account = accounts.optJSONObject(i);
                            int uid = account.optInt("uid");
                            String usr = account.optString("usr");
                            boolean enable = account.optBoolean("enable");
                            int role = account.optInt("role");
                            jxs.setEnable(enable);
                            jxs.setUid(uid);
                            jxs.setRole(role);
                            if (role == 2) {
                                jxs.setTyple(getResources().getString(R.string.jinxiaos));
                            } else {
                                jxs.setTyple(getString(R.string.dianzhanyezhu));
                            }
                            jxs.setUesr(usr);

                            userDatas.add(jxs);
                        }
                    } else if (!json.optString("desc").equals("ERR_NOT_FOUND_USR")) {
                        L.e(TAG, json.optString("desc"));
                    }

                    if (ownerPageSize <= (ownerPageIndex + 1) * 10) {
                        userLv.setPullLoadEnable(false);
                    } else {
                        userLv.setPullLoadEnable(true);
                    }
                    userAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Utils.dismissDialogSilently(dialog);
                }
            } else if (msg.what == queryUnclassfiedDistsUrl.hashCode()) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    userLv.stopLoadMore();
                    if (distPageIndex == 0) {
                        userDatas.clear();
                        VenderUserAdminAdapter.isSelected.clear();
                    }
                    if (json.optString("desc").equals("ERR_NONE")) {
                        JSONObject dat = json.optJSONObject("dat");
                        distPageSize = dat.optInt("total");
                        JSONArray accounts = dat.optJSONArray("account");
                        for (int i = 0; i < accounts.length(); i++) {
                            Jingxiaoshangbean jxs = new Jingxiaoshangbean();
                            JSONObject account = accounts.optJSONObject(i);
                            int uid = account.optInt("uid");
                            String usr = account.optString("usr");
                            boolean enable = account.optBoolean("enable");
                            int role = account.optInt("role");
                            jxs.setEnable(enable);
                            jxs.setUid(uid);
                            jxs.setRole(role);
                            if (role == 2) {
                                jxs.setTyple(getResources().getString(R.string.jinxiaos));
                            } else {
                                jxs.setTyple(getString(R.string.dianzhanyezhu));
                            }
                            jxs.setUesr(usr);

                            userDatas.add(jxs);
                        }
                    } else if (!json.optString("desc").equals("ERR_NOT_FOUND_USR")) {
                        L.e(TAG, json.optString("desc"));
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
                    Utils.dismissDialogSilently(dialog);
                }

            } else if (msg.what == enableAccountsUrl.hashCode()) {
                handleAccountResult(msg);
            } else if (msg.what == disableAccountsUrl.hashCode()) {
                handleAccountResult(msg);
            }
        }

    };

    /**
     * Paging state for each mode: a page index is the zero-based page last asked for, and a page
     * size is the server total from the last successful reply.
     */
    private int distPageSize = 0;
    private int ownerPageSize = 0;
    private int distPageIndex = 0;
    private int ownerPageIndex = 0;
    private int groupMemberPageSize = 0;
    private String queryUnclassfiedDistsUrl = "";
    private String queryUnclassfiedOwnersUrl = "";
    private int groupMemberPageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.venderedadmin_main);
        initview();
        initListener();

        // Intent extras are read first; saved state, if present, then overrides them, so the mode
        // and group survive re-creation.
        if (getIntent() != null) {
            currentType = getIntent().getIntExtra(EXTRA_TYPE, 3);
            groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        }

        if (savedInstanceState != null) {
            currentType = savedInstanceState.getInt(EXTRA_TYPE, 3);
            groupId = savedInstanceState.getString(EXTRA_GROUP_ID);
        }

        // Starts the first query for page 0 once the views, adapter and mode are ready.
        refreshData();
    }

    /**
     * Resets the three page indices and the selection, then asks for page 0 of the current mode.
     * userDatas is only replaced when that page-0 reply arrives. groupMemberPageSize is not reset
     * here.
     */
    private void refreshData() {
        distPageSize = 0;
        ownerPageSize = 0;
        distPageIndex = 0;
        ownerPageIndex = 0;
        groupMemberPageIndex = 0;
        // The selection is cleared now, so no stale checks remain while the old rows stay on
        // screen until the reply.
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

    private String groupId; // 当前所在组id

    private void initview() {
        // Read from the intent here, before onCreate reads the type and group extras.
        usertyple = getIntent().getBooleanExtra("usertyple", false);

        selectAllView = (RelativeLayout) findViewById(R.id.rl_select_all);
        cancelView = (RelativeLayout) findViewById(R.id.rl_cancel);

        onBtn = (LinearLayout) findViewById(R.id.ll_on);
        offBtn = (LinearLayout) findViewById(R.id.ll_off);
        moveToBtn = (LinearLayout) findViewById(R.id.ll_moveto);
        deleteBtn = (LinearLayout) findViewById(R.id.ll_delete);

        userLv = (XListView) findViewById(R.id.lv_vender_admin);
        // Pull-to-refresh is off, which is why onRefresh is empty; only load-more paging is used.
        userLv.setPullRefreshEnable(false);
        userLv.setPullLoadEnable(true);
        userLv.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
        userLv.setXListViewListener(this);
        userAdapter = new VenderUserAdminAdapter(userDatas, this);
        userLv.setAdapter(userAdapter);
        // The dialog is created and shown before the first request; showDialog later shows it only
        // when it is hidden.
        dialog = new CustomProgressDialog(VenderedadminAct.this, getResources()
                .getString(R.string.wanming), R.drawable.frame);
        dialog.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_TYPE, currentType);
        // The group id only matters in group mode, so it is saved only for type 3.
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
     * Left empty because pull-to-refresh is turned off in initview.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Moves to the next page of the current mode and requests it. The reply appends rows because
     * the index is now above 0.
     */
    @Override
    public void onLoadMore() {
        if (currentType == 1) {
            ownerPageIndex++;
            queryUnclassfiedOwners(ownerPageIndex);
        } else if (currentType == 2) {
            distPageIndex++;
            queryUnclassfiedDists(distPageIndex);
        } else {
            groupMemberPageIndex++;
            queryGroupMember(groupId, groupMemberPageIndex);
        }
    }

    @Override
    public void onClick(View arg0) {
        if (arg0 == cancelView) {
            finish();
            return;
        }
        if (arg0 == selectAllView) {
            // Toggling means the first tap selects every loaded row and the second tap deselects
            // them all.
            isSelectAll = !isSelectAll;
            for (int i = 0; i < userDatas.size(); i++) {
                VenderUserAdminAdapter.isSelected.put(i, isSelectAll);
                userAdapter.notifyDataSetChanged();
            }
            return;
        }
        if (arg0 == onBtn) {
            // getMemberParams also sets memberCount, which the check below relies on.
            String mfgsns = getMemberParams();
            if (memberCount == 0 || TextUtils.isEmpty(mfgsns)) {
                Utils.showToast(this, R.string.group_account_not_selected);
                return;
            }
            enableAccounts("" + mfgsns);
        }
        if (arg0 == offBtn) {
            String mfgsns = getMemberParams();
            if (memberCount == 0 || TextUtils.isEmpty(mfgsns)) {
                Utils.showToast(this, R.string.group_account_not_selected);
                return;
            }
            disableAccounts("" + mfgsns);
        }
        if (arg0 == moveToBtn) {
            // Called for its side effect of filling members and memberCount; its return value is
            // not used.
            getMemberParams();
            if (memberCount != 0 && !TextUtils.isEmpty(members)) {
                Intent intent = new Intent(VenderedadminAct.this, GroupActivity.class);
                // The selected uids are passed as the comma list, and the count is passed as a
                // string, not an int.
                intent.putExtra("com.calmeto.smartclient.activitys.GroupActivity.EXTRA_MEMBERS", members);
                intent.putExtra("com.calmeto.smartclient.activitys.GroupActivity.EXTRA_MEMBER_COUNT", memberCount + "");
                startActivityForResult(intent, REQUEST_CODE);
                // The selection is cleared right after GroupActivity starts, whatever result it
                // later returns.
                VenderUserAdminAdapter.isSelected.clear();
                userAdapter.notifyDataSetChanged();
            } else {
                Utils.showToast(this, R.string.group_account_not_selected);
            }
        }
    }

    private void enableAccounts(String userids) {
        enableAccountsUrl = Utils.venderFormatUrl(this, Misc.printf2Str("&action=disableOrEnableAccount&uid=%s&enable=true", userids));
        showDialog();
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, enableAccountsUrl, false, "");
    }

    private void disableAccounts(String userids) {
        disableAccountsUrl = Utils.venderFormatUrl(this, Misc.printf2Str("&action=disableOrEnableAccount&uid=%s&enable=false", userids));
        showDialog();
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, disableAccountsUrl, false, "");
    }

    /**
     * Walks every loaded row in index order and joins the uids of selected rows with commas. For
     * example, rows 0 and 2 selected with uids 5 and 9 give "5,9" and memberCount 2. With nothing
     * selected it returns "" and the count is 0.
     */
    private String getMemberParams() {
        members = "";
        memberCount = 0;
        for (int i = 0; i < userDatas.size(); i++) {
            if (VenderUserAdminAdapter.isSelected.get(i)) {
                String uid = "" + userDatas.get(i).getUid();
                memberCount++;
                if (members.equals("")) {
                    members += uid;
                } else {
                    members += ("," + uid);
                }
            }
        }
        return members;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the move in GroupActivity succeeds, RESULT_OK is passed on to this activity's
        // caller and this screen closes.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Asks for one page of 10 members of the given group; the URL is stored so the handler can
     * match the reply.
     */
    private void queryGroupMember(String groupId, long page) {
        queryGroupMemberUrl = Utils.venderFormatUrl(this, Misc.printf2Str("&action=queryAccountFromGroup&id=%s&page=%d&pagesize=10", groupId, page));
        showDialog();
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, queryGroupMemberUrl, false, "");
    }

    /**
     * Handles an enable or disable reply. On ERR_NONE a reload is posted to run 10 ms later; any
     * other desc shows the tip toast. Parse failures are logged, and the dialog is dismissed in
     * finally in every case.
     */
    private void handleAccountResult(Message msg) {
        try {
            JSONObject json = new JSONObject(msg.obj.toString());
            if (json.optString("desc").equals("ERR_NONE")) {
                // The delay lets the finally block dismiss the dialog first. refreshData then
                // shows it again for its own query. If the reload ran inline, showDialog would do
                // nothing, because the dialog is still up, and finally would then hide it while
                // the query was still pending.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Tells the caller that account states changed, even if this screen is
                        // later closed with no other result.
                        setResult(RESULT_OK);
                        refreshData();
                        Utils.showToast(VenderedadminAct.this, R.string.account_enable_disable_ok);
                    }
                }, 10);
            } else {
                Utils.showToast(this, R.string.account_enable_disable_tip);
            }
        } catch (Exception e) {
            L.e(TAG, e.toString() + "");
        } finally {
            Utils.dismissDialogSilently(dialog);
        }
    }

    private void queryUnclassfiedDists(int page) {
        // Role 2 asks for distributors with no group; the owners query below asks for role 0.
        queryUnclassfiedDistsUrl = Utils.venderFormatUrl(this, Misc.printf2Str("&action=queryAccountNoGroup&page=%d&pagesize=10&role=2", page));
        showDialog();
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, queryUnclassfiedDistsUrl, false, "");
    }

    private void queryUnclassfiedOwners(int page) {
        queryUnclassfiedOwnersUrl = Utils.venderFormatUrl(this, Misc.printf2Str("&action=queryAccountNoGroup&page=%d&pagesize=10&role=0", page));
        showDialog();
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(this, handler, queryUnclassfiedOwnersUrl, false, "");
    }

    /**
     * Shows the dialog only when it is hidden, so overlapping requests share one dialog.
     */
    private void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // The row's tag holds the adapter's ViewHolder, which gives access to its checkbox.
        VenderUserAdminAdapter.ViewHolder vh = (VenderUserAdminAdapter.ViewHolder) arg1.getTag();
        // Position 0 is the list header
        if (position == 0) {
            return;
        }
        vh.selectCb.toggle();
        L.e(TAG, String.format("current position=%d;currentId=%s", position, userDatas.get(position - 1).getUid()));
        // Stores the toggled state under the data index, which getMemberParams and the adapter
        // read.
        VenderUserAdminAdapter.isSelected.put(position - 1, vh.selectCb.isChecked());
    }

    @Override
    protected void onDestroy() {
        Utils.dismissDialogSilently(dialog);
        // Removes queued replies and the delayed refresh, so none of them touch the views after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
