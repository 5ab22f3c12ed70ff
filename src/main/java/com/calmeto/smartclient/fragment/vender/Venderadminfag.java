/*
 * Runs the vender account-administration screen. It has three tabs: ungrouped distributor
 * accounts, ungrouped plant-owner accounts and account groups, plus a search mode that replaces
 * whichever list is shown. Tab, search and paging actions set currentType and currentMode, build a
 * request URL with Utils.venderFormatUrl, store it in a field and pass it to NetWorkUtil with one
 * of two Handlers. Each handler tells replies apart by comparing msg.what with the hash code of
 * the stored URL, turns JSON rows into beans through newInstance and appends them to the list
 * behind an adapter. Paging keeps one zero-based page index and one server total per list, with
 * ten rows per page. The group tab loads the group list first, then steps childIndex through the
 * groups and fetches each group's first page of members, one request at a time.
 */
package com.calmeto.smartclient.fragment.vender;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.AdddislActivity;
import com.calmeto.smartclient.activitys.GroupsManageAct;
import com.calmeto.smartclient.activitys.HomeMainActivity;
import com.calmeto.smartclient.activitys.VenderSubAccountManageActivity;
import com.calmeto.smartclient.activitys.VenderedadminAct;
import com.calmeto.smartclient.adapter.GroupAccountExpandableAdapter;
import com.calmeto.smartclient.adapter.JingxiaoshangAdapter;
import com.calmeto.smartclient.bean.GroupBean;
import com.calmeto.smartclient.bean.Jingxiaoshangbean;
import com.calmeto.smartclient.constant.ConstantData;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.EInputDialog;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.vender.UsermanagementAct;
import com.calmeto.smartclient.xlistview.XListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the XListView refresh and load-more listener for the distributor, owner and search
 * lists; the expandable group list uses its own PullToRefresh listener, set up in onCreateView.
 */
public class Venderadminfag extends Fragment implements XListView.IXListViewListener {
    private View rootview;
    /**
     * The three XListViews share this fragment as their listener; setTitleSelected or
     * switchToSearchMode decides which one is visible.
     */
    private XListView jingxiaolistView, yezhulistView, searchResultLv;
    /**
     * Each adapter is built over one list: jingadapter over jingxiaodata, yezhuadapter over
     * yezhudata, searchResultAdapter over searchResultData.
     */
    private JingxiaoshangAdapter jingadapter, yezhuadapter, searchResultAdapter;
    /**
     * Rows of the ungrouped-distributor list; reply handlers clear it only when the page index is
     * 0, otherwise they append.
     */
    private List<Jingxiaoshangbean> jingxiaodata = new ArrayList<>();
    private TextView jingxiaos, dianzhanyezhu, groupTitleTv, jxslb, guanliTv;
    /**
     * Sent as the "qid" extra when the browse-permission reply opens HomeMainActivity.
     */
    private int uid;
    /**
     * Shared progress dialog; addNewGroup and the search click replace it with a fresh instance
     * before showing it, and dataInit creates one only when it is null.
     */
    CustomProgressDialog dialog;
    private EditText edtext;
    /**
     * These tab values are stored in currentType, and the non-group values are sent as EXTRA_TYPE
     * to VenderedadminAct.
     */
    public static final int TYPE_OWNER = 1;
    public static final int TYPE_DISTRIBUTOR = 2;
    public static final int TYPE_GROUP = 3;
    /**
     * Shared by GroupsManageAct and VenderedadminAct; an OK result for this code reloads the
     * groups and the current tab's list.
     */
    private static final int REQUEST_CODE_MANAGEMENT = 2;
    private static final int REQUEST_CODE_ADD_USER = 5;
    private ImageView iv, groupAddIv, manageIv;
    private TextView sousuo;
    /**
     * True only on the distributor tab, as set by setTitleSelected; it is passed to
     * AdddislActivity so that screen knows which kind of account is being added.
     */
    private boolean usertyple = false;
    private List<Jingxiaoshangbean> yezhudata = new ArrayList<>();
    private List<Jingxiaoshangbean> searchResultData = new ArrayList<>();
    private RelativeLayout topLfet, toprightView;
    /**
     * Read by the queryDists and queryPlantOwners reply branches; while true, the distributor
     * reply chains on to queryAccountGroup and then clears it.
     */
    private boolean isfirst = true;
    private Context context;
    // 当前用户类别
    private int currentType = TYPE_DISTRIBUTOR;
    private static final int MODE_NORMAL = 1;
    /**
     * In search mode onRefresh does nothing and onLoadMore pages the search results instead of the
     * tab lists.
     */
    private static final int MODE_SEARCH = 2;
    /**
     * Sent as orderBy for every group-member query; ORDER_BY_DESC is defined but not passed
     * anywhere.
     */
    private static final String ORDER_BY_ASC = "ascAccountName";
    private static final String ORDER_BY_DESC = "descAccountName";
    private int currentMode = MODE_NORMAL;
    private static final String TAG = Venderadminfag.class.getSimpleName();
    private GroupAccountExpandableAdapter groupExpandAdapter;
    private PullToRefreshExpandableListView groupListView;
    private EInputDialog addGroupDialog;
    /**
     * Server totals from the queryDists and queryPlantOwners replies, compared against (page + 1)
     * * 10 to turn load-more off.
     */
    private int alldistsize = 0;
    private int allownersize = 0;
    /**
     * groupData and childData are passed to GroupAccountExpandableAdapter's constructor;
     * groupHandler and handler fill them and then call notifyDataSetChanged on that adapter.
     */
    private List<GroupBean> groupData = new ArrayList<>();
    /**
     * Maps a group id to the members loaded for it so far; load-more replies append to the same
     * list.
     */
    private Map<String, List<Jingxiaoshangbean>> childData = new HashMap<>();
    /**
     * The "total" values of the latest ungrouped-account replies; onLoadMore compares them with
     * pageIndex * 10 before asking for another page.
     */
    private int unclassifiedDistsSize, unclassifiedOwnersSize;
    /**
     * Each URL field holds the last URL sent for its request; a reply is matched only against the
     * latest URL stored here, so the field must be assigned before the request starts.
     */
    private String addNewGroupUrl = "";
    private String queryPlantOwnersByNameUrl = "";
    private String queryAllAccountUrl = "";
    private String queryDistsByNameUrl = "";
    /**
     * Zero-based page indices, one per list; page 0 replies replace the list and later pages
     * append.
     */
    private int distpage = 0;
    private int ownerpage = 0;
    private int unclassfiedDistPageIndex = 0;
    private int unclassfiedOwnersPageIndex = 0;
    String queryDistsurl = "";
    private String name = "";
    String queryPlantOwnersurl = "";
    String applyBrowsePermissionurl = "";
    private String queryUnclassfiedDistsUrl = "";
    private String queryUnclassfiedOwnersUrl = "";

    private String queryGroupUrl = "";
    private String queryGroupMemberUrl = "";
    private String queryLoadMoreUrl = "";
    /**
     * Maps each pending load-more URL to its group id; the entry is removed when its reply is
     * handled, so the handler knows which group's child list to extend.
     */
    private HashMap<String, String> loadMoreMap = new HashMap<>();
    /**
     * Index into groupData of the group whose first member page is being fetched; reset to 0 on
     * each group-list reply and advanced after each member reply.
     */
    private int childIndex = 0;

    /**
     * Handles replies to the group-list, group-member and add-group requests, picked by comparing
     * msg.what with each stored URL's hash code; it always ends by dismissing the dialog and
     * returning false.
     */
    private Handler groupHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Group-list reply: rebuilds groupData from scratch, then starts the member walk from
            // the first group.
            if (msg.what == queryGroupUrl.hashCode()) {
                try {
                    // All group state is dropped first so a refresh cannot keep stale groups or
                    // members, and childIndex goes back to 0 to restart the walk.
                    groupData.clear();
                    childData.clear();
                    loadMoreMap.clear();
                    childIndex = 0;
                    JSONObject object = new JSONObject(msg.obj.toString());
                    String desc = object.optString("desc");
                    // Any other desc leaves groupData empty, so the empty-list path below ends the
                    // refresh.
                    if (desc.equals("ERR_NONE")) {
                        // Each entry of dat.group supplies id, name and memberCount; missing
                        // values fall back to opt defaults ("" or 0).
                        JSONArray groups = object.optJSONObject("dat").optJSONArray("group");
                        for (int i = 0; i < groups.length(); i++) {
                            JSONObject group = groups.optJSONObject(i);
                            String id = group.optString("id"),
                                    name = group.optString("name");
                            long count = group.optLong("memberCount");
                            GroupBean bean = new GroupBean();
                            bean.id = id;
                            bean.name = name;
                            bean.memberCount = count;
                            groupData.add(bean);
                        }
                    }
                    // Starts the chained member fetch. With three groups, the requests go out for
                    // childIndex 0, then 1, then 2, each sent from the previous reply.
                    if (groupData.size() > 0) {
                        queryGroupMember(groupData.get(childIndex).id, ORDER_BY_ASC, 0);
                    } else {
                        // With no groups there is nothing to walk, so the pull-to-refresh ends
                        // here and the last-updated label gets the current time.
                        groupListView.onRefreshComplete();
                        groupListView.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.xlistview_header_last_time) + Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
                    }
                    // Group headers are shown at once, before any member pages arrive.
                    groupExpandAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // A parse failure still ends the pull-to-refresh so the list does not stay in
                    // its loading state.
                    L.e(TAG, "" + e.toString());
                    groupListView.onRefreshComplete();
                    groupExpandAdapter.notifyDataSetChanged();
                } finally {
                    // Runs even when a member query was just started; queryGroupMember shows the
                    // dialog again through Utils.showDialogSilently.
                    dismissDialog();
                }
            } else if (msg.what == queryGroupMemberUrl.hashCode()) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    // The member list for this group is created on first use and stored in
                    // childData so the adapter can find it by group id.
                    List<Jingxiaoshangbean> child = childData.get(groupData.get(childIndex).id);
                    if (child == null) {
                        child = new ArrayList<>();
                        childData.put(groupData.get(childIndex).id, child);
                    }
                    // On success the dat.account rows are appended, then the walk moves on or
                    // finishes.
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONArray users = object.optJSONObject("dat").optJSONArray("account");
                        for (int i = 0; i < users.length(); i++) {
                            child.add(newInstance(users.getJSONObject(i)));
                        }
                        // With three groups, childIndex 2 gives 3 > 3, which is false, so the walk
                        // ends and the refresh completes here.
                        if (groupData.size() > childIndex + 1) {
                            childIndex++;
                            queryGroupMember(groupData.get(childIndex).id, ORDER_BY_ASC, 0);
                        } else {
                            groupListView.onRefreshComplete();
                            groupListView.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.xlistview_header_last_time) + Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
                            groupExpandAdapter.notifyDataSetChanged();
                            dismissDialog();
                        }
                    } else {
                        // A failed reply still advances to the next group, so members of later
                        // groups are still fetched.
                        if (groupData.size() > childIndex + 1) {
                            childIndex++;
                            queryGroupMember(groupData.get(childIndex).id, ORDER_BY_ASC, 0);
                        } else {
                            groupListView.onRefreshComplete();
                            groupListView.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.xlistview_header_last_time) + Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
                            groupExpandAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    L.e(TAG, "" + e.toString());
                    groupListView.onRefreshComplete();
                    groupExpandAdapter.notifyDataSetChanged();
                } finally {
                    dismissDialog();
                }
            } else if (msg.what == addNewGroupUrl.hashCode()) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        if (addGroupDialog != null && addGroupDialog.isShowing()) {
                            addGroupDialog.dismiss();
                        }
                        queryAccountGroup();
                    } else {
                        Utils.showToast(context, R.string.group_add_fail_tip);
                    }
                } catch (Exception e) {
                    L.e(TAG, "" + e.toString());
                } finally {
                    dismissDialog();
                }
            }
            // Called after every branch, including messages that match none of them.
            Utils.dismissDialogSilently(dialog);
            return false;
        }
    });
    /**
     * Handles replies for the ungrouped lists, the searches, the browse permission and group
     * load-more pages; any what value not matching a named URL falls through to the load-more
     * branch at the end.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Distributor-list reply: the list is cleared only when unclassfiedDistPageIndex is 0,
            // then the dat.dist rows are appended.
            if (msg.what == queryDistsurl.hashCode()) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        if (unclassfiedDistPageIndex == 0) {
                            jingxiaodata.clear();
                            jingadapter.notifyDataSetChanged();
                        }
                        jingxiaolistView.stopLoadMore();
                        jingxiaolistView.stopRefresh();
                        JSONObject dat = object.optJSONObject("dat");
                        alldistsize = dat.optInt("total");
                        JSONArray users = dat.optJSONArray("dist");
                        for (int i = 0; i < users.length(); i++) {
                            JSONObject user = users.optJSONObject(i);
                            Jingxiaoshangbean jingxiaoshangbean = newInstance(user);
                            jingxiaodata.add(jingxiaoshangbean);
                        }
                        // Turns load-more off once every page is read: a total of 25 with distpage
                        // 2 gives 25 <= 30 and disables it, while distpage 1 gives 25 <= 20 and
                        // keeps it on.
                        if (alldistsize <= (distpage + 1) * 10) {
                            jingxiaolistView.setPullLoadEnable(false);
                        }
                        L.e("dwb", "jingxiaodata.size:" + jingxiaodata.size());
                    }
                    jingadapter.notifyDataSetChanged();

                    // On the first pass, the distributor reply goes on to load groups instead of
                    // closing the dialog.
                    if (isfirst) {
                        queryAccountGroup();
                        isfirst = false;
                    } else {
                        dismissDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    L.e("dwb", "出异常了");
                }
            } else if (queryPlantOwnersurl.hashCode() == msg.what) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    yezhulistView.stopLoadMore();
                    yezhulistView.stopRefresh();
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject dat = object.optJSONObject("dat");
                        allownersize = dat.optInt("total");
                        JSONArray users = dat.optJSONArray("plantOwner");
                        for (int i = 0; i < users.length(); i++) {
                            JSONObject user = users.optJSONObject(i);
                            Jingxiaoshangbean jingxiaoshangbean = newInstance(user);

                            yezhudata.add(jingxiaoshangbean);
                        }
                    }
                    yezhuadapter.notifyDataSetChanged();

                    dismissDialog();

                    // The same rule as the distributor list: load-more is disabled once
                    // allownersize fits within (ownerpage + 1) pages of ten.
                    if (allownersize <= (ownerpage + 1) * 10) {
                        yezhulistView.setPullLoadEnable(false);
                    }

                    // On the first pass, the owner reply chains to the distributor query.
                    if (isfirst) {
                        queryDists(distpage);
                    } else {
                        dismissDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (applyBrowsePermissionurl.hashCode() == msg.what) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        SharedPreferencesUtils.setData(context, "token", object.optJSONObject("dat").optString("token"));
                        SharedPreferencesUtils.setData(context, "secret", object.optJSONObject("dat").optString("secret"));

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("canback", true);
                        bundle.putInt("qid", uid);
                        intent.putExtras(bundle);
                        intent.setClass(context, HomeMainActivity.class);
                        context.startActivity(intent);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dismissDialog();
                }
            } else if (msg.what == queryPlantOwnersByNameUrl.hashCode()) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    searchResultLv.stopLoadMore();
                    searchResultLv.stopRefresh();
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject dat = object.optJSONObject("dat");
                        searchResultSize = dat.optInt("total");
                        JSONArray users = dat.optJSONArray("plantOwner");
                        for (int i = 0; i < users.length(); i++) {
                            JSONObject user = users.optJSONObject(i);
                            Jingxiaoshangbean jingxiaoshangbean = newInstance(user);
                            searchResultData.add(jingxiaoshangbean);
                        }
                    }
                    // Load-more is switched both ways because the search list starts with it off.
                    // With a total of 12, page 0 gives 12 <= 10, which is false, so it is enabled;
                    // after page 1, 12 <= 20 disables it.
                    if (searchResultSize <= (searchPageIndex + 1) * 10) {
                        searchResultLv.setPullLoadEnable(false);
                    } else {
                        searchResultLv.setPullLoadEnable(true);
                    }
                    searchResultAdapter.notifyDataSetChanged();
                    dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == queryDistsByNameUrl.hashCode()) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        searchResultLv.stopLoadMore();
                        searchResultLv.stopRefresh();
                        JSONObject dat = object.optJSONObject("dat");
                        searchResultSize = dat.optInt("total");
                        JSONArray users = dat.optJSONArray("dist");
                        for (int i = 0; i < users.length(); i++) {
                            JSONObject user = users.optJSONObject(i);
                            Jingxiaoshangbean jingxiaoshangbean = newInstance(user);
                            searchResultData.add(jingxiaoshangbean);
                        }
                        if (searchResultSize <= (searchPageIndex+1)* 10) {
                            searchResultLv.setPullLoadEnable(false);
                        } else {
                            searchResultLv.setPullLoadEnable(true);
                        }
                    }
                    searchResultAdapter.notifyDataSetChanged();
                    dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    L.e("dwb", "出异常了");

                }
            } else if(msg.what == queryAllAccountUrl.hashCode()) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    searchResultLv.stopLoadMore();
                    searchResultLv.stopRefresh();
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject dat = object.optJSONObject("dat");
                        searchResultSize = dat.optInt("total");
                        JSONArray users = dat.optJSONArray("account");
                        for (int i = 0; i < users.length(); i++) {
                            JSONObject user = users.optJSONObject(i);
                            if (!TextUtils.isEmpty(user.optString("group"))) {
                                Jingxiaoshangbean jingxiaoshangbean = newInstance(user);
                                searchResultData.add(jingxiaoshangbean);
                            }
                        }
                    }
                    searchResultAdapter.notifyDataSetChanged();
                    dismissDialog();
                    if (searchResultSize <= (searchPageIndex + 1)* 10) {
                        searchResultLv.setPullLoadEnable(false);
                    } else {
                        searchResultLv.setPullLoadEnable(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == queryUnclassfiedDistsUrl.hashCode()) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    jingxiaolistView.stopLoadMore();
                    jingxiaolistView.stopRefresh();
                    if (unclassfiedDistPageIndex == 0) {
                        jingxiaodata.clear();
                    }

                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject dat = object.optJSONObject("dat");
                        unclassifiedDistsSize = dat.optInt("total");
                        JSONArray users = dat.optJSONArray("account");
                        for (int i = 0; i < users.length(); i++) {
                            JSONObject user = users.optJSONObject(i);
                            Jingxiaoshangbean jingxiaoshangbean = newInstance(user);
                            jingxiaodata.add(jingxiaoshangbean);
                        }
                    } else {
                        // The refresh tip shows only while ConstantData.REFERSH_FAILUE_TAG is
                        // true; onRefresh sets that flag around its request.
                        if (ConstantData.REFERSH_FAILUE_TAG) {
                            CustomToast.longToast(context, R.string.refersh_tips);
                        }
                    }
                    // With a total of 25, page index 0 gives 25 <= 10, which is false, so
                    // load-more stays on; index 2 gives 25 <= 30 and turns it off.
                    if (unclassifiedDistsSize <= (unclassfiedDistPageIndex + 1) * 10) {
                        jingxiaolistView.setPullLoadEnable(false);
                    } else {
                        jingxiaolistView.setPullLoadEnable(true);
                    }
                    L.e("dwb", "jingxiaodata.size:" + jingxiaodata.size());
                    jingadapter.notifyDataSetChanged();
                    Utils.dismissDialogSilently(dialog);
                } catch (Exception e) {
                    Utils.dismissDialogSilently(dialog);
                    e.printStackTrace();
                    L.e("dwb", "出异常了");
                }
            } else if (msg.what == queryUnclassfiedOwnersUrl.hashCode()) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    yezhulistView.stopLoadMore();
                    yezhulistView.stopRefresh();
                    if (unclassfiedOwnersPageIndex == 0) {
                        yezhudata.clear();
                    }

                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject dat = object.optJSONObject("dat");
                        unclassifiedOwnersSize = dat.optInt("total");
                        JSONArray users = dat.optJSONArray("account");
                        for (int i = 0; i < users.length(); i++) {
                            JSONObject user = users.optJSONObject(i);
                            Jingxiaoshangbean jingxiaoshangbean = newInstance(user);
                            yezhudata.add(jingxiaoshangbean);
                        }
                    }
                    yezhuadapter.notifyDataSetChanged();
                    if (unclassifiedOwnersSize <= (unclassfiedOwnersPageIndex + 1) * 10) {
                        yezhulistView.setPullLoadEnable(false);
                    } else {
                        yezhulistView.setPullLoadEnable(true);
                    }
                    Utils.dismissDialogSilently(dialog);
                } catch (Exception e) {
                    Utils.dismissDialogSilently(dialog);
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    String groupId = null;
                    for (Iterator<Map.Entry<String, String>> i = loadMoreMap.entrySet().iterator(); i.hasNext(); ) {
                        Map.Entry<String, String> entry = i.next();
                        String key = entry.getKey();
                        if (key != null) {
                            if (msg.what == key.hashCode() && entry.getKey().equals(queryLoadMoreUrl)) {
                                groupId = entry.getValue();
                                i.remove();
                            }
                        }
                    }
                    // A reply that matches no pending entry returns here, before the dialog
                    // dismissal at the end of the method.
                    if (groupId == null) {
                        return false;
                    }
                    // The page is appended to the group's existing member list, which is created
                    // if that group has none yet.
                    List<Jingxiaoshangbean> child = childData.get(groupId);
                    if (child == null) {
                        child = new ArrayList<>();
                        childData.put(groupId, child);
                    }
                    // Success and failure both refresh the adapter and close the dialog; only
                    // success adds rows.
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONArray users = object.optJSONObject("dat").optJSONArray("account");
                        for (int i = 0; i < users.length(); i++) {
                            JSONObject user = users.optJSONObject(i);
                            child.add(newInstance(user));
                        }
                        groupExpandAdapter.notifyDataSetChanged();
                        dismissDialog();
                    } else {
                        groupExpandAdapter.notifyDataSetChanged();
                        dismissDialog();
                    }
                } catch (Exception e) {
                    L.e(TAG, "load more query error:" + e.toString());
                    groupExpandAdapter.notifyDataSetChanged();
                }
            }
            // Dismisses the dialog after every branch except the early return for unmatched
            // load-more replies.
            Utils.dismissDialogSilently(dialog);
            return false;
        }
    });
    /**
     * Search paging state, reset to 0 by switchToSearchMode and advanced by onLoadMore before the
     * next page is requested.
     */
    private int searchPageIndex = 0;
    private int searchResultSize = 0;

    /**
     * Inflates the layout, binds the views, configures the expandable group list and creates the
     * three list adapters. It relies on context having been set in onAttach, which the fragment
     * lifecycle runs first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.vender_admin, container,
                false);
        topLfet = (RelativeLayout) rootview.findViewById(R.id.top_lfet);
        toprightView = (RelativeLayout) rootview.findViewById(R.id.topright_view);
        jingxiaos = (TextView) rootview.findViewById(R.id.jingxiaos);
        dianzhanyezhu = (TextView) rootview.findViewById(R.id.dianzhanyezhu);
        groupTitleTv = (TextView) rootview.findViewById(R.id.tv_group);
        jxslb = (TextView) rootview.findViewById(R.id.jxslb);
        jingxiaolistView = (XListView) rootview.findViewById(R.id.jingxiaolistview);
        guanliTv = (TextView) rootview.findViewById(R.id.guanlitv);
        manageIv = (ImageView) rootview.findViewById(R.id.iv_manage);
        iv = (ImageView) rootview.findViewById(R.id.iv);
        groupAddIv = (ImageView) rootview.findViewById(R.id.iv_add_group);
        edtext = (EditText) rootview.findViewById(R.id.edtext);
        sousuo = (TextView) rootview.findViewById(R.id.sousuo);
        // The progress dialog is built from the activity stored in onAttach.
        dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming), R.drawable.frame);
        topLfet.setVisibility(View.GONE);

        yezhulistView = (XListView) rootview.findViewById(R.id.yezhulistview);
        searchResultLv = (XListView) rootview.findViewById(R.id.xlv_search_result);

        groupListView = (PullToRefreshExpandableListView) rootview.findViewById(R.id.pull_refresh_expandable_list);
        // Group and child rows get one-pixel dividers in the horizontal line color, converted with
        // dip2px; cache color hint 0 keeps the list background while scrolling.
        groupListView.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.horizontallinecolor)));
        groupListView.getRefreshableView().setDividerHeight(Utils.dip2px(getActivity(), 1));
        groupListView.getRefreshableView().setChildDivider(new ColorDrawable(getResources().getColor(R.color.horizontallinecolor)));
        groupListView.getRefreshableView().setCacheColorHint(0);
        // Only pulling from the top is enabled; more members of a group are loaded through child
        // clicks instead.
        groupListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        groupListView.setEmptyView(newEmptyView());
        groupListView.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.xlistview_header_last_time) + Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
        // Pulling the group list reloads every group and its first page of members.
        groupListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                queryAccountGroup();
            }
        });
        // A null child marks a load-more row; the adapter gives the page to fetch, or -1 when
        // there is none, in which case only a redraw happens.
        groupListView.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Jingxiaoshangbean user = groupExpandAdapter.getChild(groupPosition, childPosition);
                if (user == null) {
                    long page = groupExpandAdapter.getLoadMorePageIndex(groupPosition, childPosition);
                    if (page == -1) {
                        groupExpandAdapter.notifyDataSetChanged();
                        return true;
                    }
                    // The reply comes back through handler, not groupHandler, and is routed to
                    // this group through loadMoreMap.
                    queryMoreGroupMember(groupData.get(groupPosition).id, ORDER_BY_ASC, page);
                    return true;
                }
                startAccountDetailPage(user);
                return true;
            }
        });
        groupListView.getRefreshableView().setGroupIndicator(null);
        // Clicking a group header opens VenderedadminAct for the current type with that group's
        // id; any failure is logged and ignored.
        groupExpandAdapter = new GroupAccountExpandableAdapter(context, groupData, childData, new GroupAccountExpandableAdapter.MyClickListener() {
            @Override
            public void myOnClick(int position, View view) {
                try {
                    startVenderAdminAct(currentType, groupExpandAdapter.getGroup(position).id);
                } catch (Exception e) {
                    L.e(TAG, "group member manage error:" + e.toString());
                }
            }
        });
        groupListView.getRefreshableView().setAdapter(groupExpandAdapter);
        setOnclick();

        // 经销商
        jingadapter = new JingxiaoshangAdapter(jingxiaodata, context);
        jingxiaolistView.setAdapter(jingadapter);
        jingxiaolistView.setPullRefreshEnable(true);// 设置下拉刷新可用
        jingxiaolistView.setPullLoadEnable(true);// 设置加载更多可用
        String time = Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date());
        jingxiaolistView.setRefreshTime(time);
        jingxiaolistView.setXListViewListener(this);

        // 电站业主
        yezhuadapter = new JingxiaoshangAdapter(yezhudata, context);
        yezhulistView.setAdapter(yezhuadapter);
        yezhulistView.setPullRefreshEnable(true);// 设置下拉刷新可用
        yezhulistView.setPullLoadEnable(true);// 设置加载更多可用
        yezhulistView.setRefreshTime(time);
        yezhulistView.setXListViewListener(this);

        // 查询结果
        searchResultAdapter = new JingxiaoshangAdapter(searchResultData, getActivity());
        searchResultLv.setAdapter(searchResultAdapter);
        // Search results start with refresh and load-more off; the search reply handlers turn
        // load-more on when the total exceeds the pages read.
        searchResultLv.setPullRefreshEnable(false);// 关闭下拉刷新
        searchResultLv.setPullLoadEnable(false);// 关闭加载更多
        searchResultLv.setRefreshTime(time);
        searchResultLv.setXListViewListener(this);

        // Hidden at start; setTitleSelected shows it again only on the group tab.
        groupAddIv.setVisibility(View.GONE);

        // Applies the default distributor tab, since currentType starts as TYPE_DISTRIBUTOR.
        setTitleSelected();
        jxslb.setText(context.getResources().getString(R.string.group_unclassified_dist));
        iv.setImageResource(R.drawable.jingxiaoshang);
        return rootview;
    }

    /**
     * Creates the progress dialog if it is missing, then loads page 0 of ungrouped distributors
     * from scratch.
     */
    public void dataInit() {
        if (dialog == null) {
            dialog = new CustomProgressDialog(context, getResources().getString(
                    R.string.wanming), R.drawable.frame);
        }

        unclassfiedDistPageIndex = 0;
        queryUnclassfiedDists(0);
    }

    /**
     * Centered "no data" text shown by the group list while it has no groups.
     */
    private View newEmptyView() {
        TextView emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText(R.string.no_data);
        return emptyView;
    }

    /**
     * Keeps the activity as context for dialogs, URL building, intents and toasts, including those
     * run from the handlers.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    /**
     * Each resume returns to normal mode for the current tab, clears the search box and hides
     * search results.
     */
    @Override
    public void onResume() {
        setTitleSelected();
        super.onResume();
    }

    /**
     * Resets the search paging and list, then shows only the search list; load-more stays off
     * until the first reply shows more pages.
     */
    private void switchToSearchMode() {
        currentMode = MODE_SEARCH;
        searchPageIndex = 0;
        searchResultSize = 0;
        searchResultData.clear();
        searchResultAdapter.notifyDataSetChanged();
        searchResultLv.setPullLoadEnable(false);
        searchResultLv.setVisibility(View.VISIBLE);
        jingxiaolistView.setVisibility(View.GONE);
        yezhulistView.setVisibility(View.GONE);
        groupListView.setVisibility(View.GONE);
    }

    private void setOnclick() {
        // The plus icon, visible only on the group tab, opens the new-group input dialog.
        groupAddIv.setOnClickListener(v -> showDialog());
        // A blank search box just returns to the current tab's normal list; otherwise the text is
        // URL-encoded once and kept in name so onLoadMore can reuse it.
        sousuo.setOnClickListener(view -> {
            name = edtext.getText().toString();
            if (TextUtils.isEmpty(name.trim())) {
                setTitleSelected();
                return;
            }
            switchToSearchMode();
            name = Utils.getValueUrlEncode(name);
            // A new progress dialog is created for every search.
            dialog = new CustomProgressDialog(context, getResources().getString(
                    R.string.wanming), R.drawable.frame);
            dialog.show();
            // The search request depends on the tab: distributors by name, owners by name, or all
            // grouped accounts on the group tab.
            if (currentType == TYPE_DISTRIBUTOR) {
                queryDistsByName(0, name);
            } else if(currentType == TYPE_OWNER){
                queryPlantOwnersByName(0, name);
            } else if (currentType == TYPE_GROUP){
                queryAllAccount(0, name);
            }
        });
        topLfet.setOnClickListener(arg0 -> startActivity(new Intent(context, UsermanagementAct.class)));
        // Opens AdddislActivity for a result, telling it through usertyple whether the distributor
        // tab is active.
        toprightView.setOnClickListener(arg0 -> {

            Intent intent = new Intent(context, AdddislActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("usertyple", usertyple);
            intent.putExtras(bundle);
            startActivityForResult(intent,
                    REQUEST_CODE_ADD_USER);
        });
        // Position 0 is ignored and the others are shifted down by one, so position 3 opens
        // jingxiaodata.get(2).
        jingxiaolistView.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                return;
            }
            Jingxiaoshangbean user = jingxiaodata.get(position - 1);
            Intent intent = new Intent(context, VenderSubAccountManageActivity.class);
            intent.putExtra("com.calmeto.smartclient.activitys.VenderSubAccountManageActivity.EXTRA_USER", user);
            startActivity(intent);
        });
        yezhulistView.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                return;
            }
            Jingxiaoshangbean user = yezhudata.get(position - 1);
            Intent intent = new Intent(context, VenderSubAccountManageActivity.class);
            intent.putExtra("com.calmeto.smartclient.activitys.VenderSubAccountManageActivity.EXTRA_USER", user);
            startActivity(intent);
        });
        // Search rows use the same one-position offset before opening the account detail page.
        searchResultLv.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                return;
            }
            startAccountDetailPage(searchResultData.get(position - 1));
        });

        // Distributor tab: reloads page 0 of ungrouped distributors and switches the search hint,
        // list title and icon.
        jingxiaos.setOnClickListener(view -> {

            currentType = TYPE_DISTRIBUTOR;
            unclassfiedDistPageIndex = 0;
            queryUnclassfiedDists(unclassfiedDistPageIndex);
            edtext.setHint(context.getResources().getString(
                    R.string.search_tips_vender));
            setTitleSelected();
            jxslb.setText(context.getResources().getString(
                    R.string.group_unclassified_dist));
            iv.setImageResource(R.drawable.jingxiaoshang);

        });
        // Owner tab: the same steps as the distributor tab, but for ungrouped plant owners.
        dianzhanyezhu.setOnClickListener(view -> {
            currentType = TYPE_OWNER;
            setTitleSelected();
            unclassfiedOwnersPageIndex = 0;
            queryUnclassfiedOwners(unclassfiedOwnersPageIndex);
            edtext.setHint(context.getResources().getString(
                    R.string.search_tips));
            jxslb.setText(context.getResources().getString(
                    R.string.group_unclassified_plant_owner));
            iv.setImageResource(R.drawable.yezhutitle);
        });
        // Group tab: reloads groups and their first member pages.
        groupTitleTv.setOnClickListener(view -> {
            currentType = TYPE_GROUP;
            setTitleSelected();
            queryAccountGroup();
            edtext.setHint(context.getResources().getString(
                    R.string.search_tips_group));
            jxslb.setText(context.getResources().getString(
                    R.string.group_list));
            iv.setImageResource(R.drawable.icon_group);
        });
        // The text and the icon share one action: group management on the group tab, otherwise
        // VenderedadminAct for the current type without a group id.
        guanliTv.setOnClickListener(view -> {
            if(currentType == TYPE_GROUP){
                startGroupsManageAct();
            } else {
                startVenderAdminAct(currentType);
            }
        });
        manageIv.setOnClickListener(view -> {
            if(currentType == TYPE_GROUP){
                startGroupsManageAct();
            } else {
                startVenderAdminAct(currentType);
            }
        });
    }

    /**
     * An empty name shows a toast and keeps the dialog open; any other name is sent to
     * addNewGroup, and the dialog closes only after a successful reply.
     */
    private void showDialog() {
        String title = context.getResources().getString(R.string.new_group);
        addGroupDialog = new EInputDialog.Builder(context).setTitle(title).setPositiveButton(groupName -> {
            if (TextUtils.isEmpty(groupName)) {
                Utils.showToast(context, R.string.group_name_not_empty_tip);
                return;
            }
            addNewGroup(groupName);
        }).setNegativeButton(v -> Utils.dismissDialog(addGroupDialog)).create();
        addGroupDialog.show();
    }

    private void startGroupsManageAct() {
        startActivityForResult(new Intent(context, GroupsManageAct.class), REQUEST_CODE_MANAGEMENT);
    }


    /**
     * Opens VenderedadminAct for the whole type, with no group id extra.
     */
    private void startVenderAdminAct(int type) {
        startVenderAdminAct(type, null);
    }

    /**
     * The group id extra is added only when one is given; the result comes back under
     * REQUEST_CODE_MANAGEMENT.
     */
    private void startVenderAdminAct(int type, String groupId) {
        Intent intent = new Intent(context, VenderedadminAct.class);
        intent.putExtra("com.calmeto.smartclient.activitys.VenderedadminAct.EXTRA_TYPE", type);
        if (groupId != null) {
            intent.putExtra("com.calmeto.smartclient.activitys.VenderedadminAct.EXTRA_GROUP_ID", groupId);
        }
        startActivityForResult(intent, REQUEST_CODE_MANAGEMENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_MANAGEMENT && resultCode == Activity.RESULT_OK) {
            queryAccountGroup();
            // After management, groups reload and the current tab's list is fetched again from
            // page 0, while the other tab's index is set back to 0 as well.
            if (currentType == TYPE_DISTRIBUTOR) {
                unclassfiedOwnersPageIndex = 0;
                unclassfiedDistPageIndex = 0;
                queryUnclassfiedDists(unclassfiedDistPageIndex);
            } else if (currentType == TYPE_OWNER) {
                unclassfiedDistPageIndex = 0;
                unclassfiedOwnersPageIndex = 0;
                queryUnclassfiedOwners(unclassfiedOwnersPageIndex);
            }
        } else if (requestCode == REQUEST_CODE_ADD_USER && resultCode == Activity.RESULT_OK) {
            if (currentType == TYPE_DISTRIBUTOR) {
                unclassfiedOwnersPageIndex = 0;
                unclassfiedDistPageIndex = 0;
                queryUnclassfiedDists(unclassfiedDistPageIndex);
            } else if (currentType == TYPE_OWNER) {
                unclassfiedDistPageIndex = 0;
                unclassfiedOwnersPageIndex = 0;
                queryUnclassfiedOwners(unclassfiedOwnersPageIndex);
            }
        }
    }

    /**
     * Opens the detail screen for one account, passing the bean as an extra.
     */
    private void startAccountDetailPage(Jingxiaoshangbean user) {
        Intent intent = new Intent(context, VenderSubAccountManageActivity.class);
        intent.putExtra("com.calmeto.smartclient.activitys.VenderSubAccountManageActivity.EXTRA_USER", user);
        startActivity(intent);
    }

    /**
     * A stored value of -1 means no skin was chosen and the default border is used; any other
     * value is used as an index into ConstantData.skinResource.
     */
    private int getSkinData() {
        int result = R.drawable.greenshapeborder_default;
        int skindata = SharedPreferencesUtils.getsum(context, "venderSkinData");
        if (skindata != -1) {
            result = ConstantData.skinResource[skindata];
        }
        return result;
    }

    /**
     * Applies the current tab to the whole header: it returns to normal mode, highlights the
     * active tab with the skin background and white text, shows that tab's list, clears the search
     * box and hides search results.
     */
    private void setTitleSelected() {
        currentMode = MODE_NORMAL;
        int bg = getSkinData();
        dianzhanyezhu.setBackgroundResource(currentType == TYPE_OWNER ? bg : android.R.color.transparent);
        jingxiaos.setBackgroundResource(currentType == TYPE_DISTRIBUTOR ? bg : android.R.color.transparent);
        groupTitleTv.setBackgroundResource(currentType == TYPE_GROUP ? bg : android.R.color.transparent);

        int highlightTextColor = getResources().getColor(R.color.white);
        int notHighlightTextColor = getResources().getColor(R.color.green);
        dianzhanyezhu.setTextColor(currentType == TYPE_OWNER ? highlightTextColor : notHighlightTextColor);
        jingxiaos.setTextColor(currentType == TYPE_DISTRIBUTOR ? highlightTextColor: notHighlightTextColor);
        groupTitleTv.setTextColor(currentType == TYPE_GROUP ? highlightTextColor : notHighlightTextColor);

        yezhulistView.setVisibility(currentType == TYPE_OWNER ? View.VISIBLE : View.GONE);
        jingxiaolistView.setVisibility(currentType == TYPE_DISTRIBUTOR ? View.VISIBLE : View.GONE);
        groupListView.setVisibility(currentType == TYPE_GROUP ? View.VISIBLE : View.GONE);
        edtext.setText("");
        searchResultLv.setVisibility(View.GONE);
        // Recomputed on every tab change so the add-user screen gets the right kind.
        usertyple = currentType == TYPE_DISTRIBUTOR;
        // On the group tab the add-group icon replaces the add-user area; on the other tabs it is
        // the other way round.
        groupAddIv.setVisibility(currentType == TYPE_GROUP ? View.VISIBLE : View.GONE);
        toprightView.setVisibility(currentType == TYPE_GROUP ? View.GONE : View.VISIBLE);
    }

    /**
     * Replaces the progress dialog and sends the URL-encoded name; the reply is handled by the
     * add-group branch of groupHandler.
     */
    private void addNewGroup(String name) {
        dialog = new CustomProgressDialog(context, getResources().getString(
                R.string.wanming), R.drawable.frame);
        dialog.show();
        String req = Misc.printf2Str("&action=addAccountGroup&groupName=%s", Utils.getValueUrlEncode(name));
        addNewGroupUrl = Utils.venderFormatUrl(context, req);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, groupHandler, addNewGroupUrl, false, "");
    }

    /**
     * Every name search asks for pages of ten and passes the already-encoded name as usr; each
     * call overwrites its URL field, so only the latest reply is matched.
     */
    private void queryPlantOwnersByName(int page, String name) {
        String req = Misc.printf2Str(
                "&action=queryPlantOwners&page=%s&pagesize=10&usr=%s", page,
                name);
        queryPlantOwnersByNameUrl = Utils.venderFormatUrl(context, req);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
                handler, queryPlantOwnersByNameUrl, false, "");
    }

    private void queryAllAccount(int page, String name) {
        String req = Misc.printf2Str(
                "&action=webQueryAccounts&page=%s&pagesize=10&usr=%s", page,
                name);
        queryAllAccountUrl = Utils.venderFormatUrl(context, req);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
                handler, queryAllAccountUrl, false, "");
    }

    private void queryDistsByName(int page, String name) {
        String req = Misc.printf2Str(
                "&action=queryDists&page=%s&pagesize=10&usr=%s", page,
                name);
        queryDistsByNameUrl = Utils.venderFormatUrl(context, req);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
                handler, queryDistsByNameUrl, false, "");
    }

    /**
     * Requests one page of ten distributors; the reply goes to the queryDistsurl branch of
     * handler.
     */
    private void queryDists(int page) {
        String req = Misc.printf2Str(
                "&action=queryDists&page=%s&pagesize=10", page);
        queryDistsurl = Utils.venderFormatUrl(context, req);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
                handler, queryDistsurl, false, "电站数据加载中...");
    }

    /**
     * Requests one page of ten plant owners; the reply goes to the queryPlantOwnersurl branch of
     * handler.
     */
    private void queryPlantOwners(int page) {
        String req = Misc.printf2Str(
                "&action=queryPlantOwners&page=%s&pagesize=10", page);
        queryPlantOwnersurl = Utils.venderFormatUrl(context, req);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
                handler, queryPlantOwnersurl, false, "电站数据加载中...");
    }

    /**
     * Sends the uid argument; the reply stores a token and secret and opens the home screen.
     */
    private void QueryapplyBrowsePermission(int uid) {
        String req = Misc.printf2Str(
                "&action=applyBrowsePermission&uid=%s", uid);
        applyBrowsePermissionurl = Utils.venderFormatUrl(context, req);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
                handler, applyBrowsePermissionurl, false, "电站数据加载中...");
    }

    // 获取未分组经销商
    public void queryUnclassfiedDists(int page) {
        // Uses role=2 for distributors and role=0 for owners, with the same action; newInstance
        // labels role 2 as distributor and anything else as plant owner.
        String req = Misc.printf2Str("&action=queryAccountNoGroup&page=%d&pagesize=10&role=2", page);
        queryUnclassfiedDistsUrl = Utils.venderFormatUrl(context, req);
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryUnclassfiedDistsUrl, false, "");
    }
    // 获取未分组电站业主
    public void queryUnclassfiedOwners(int page) {
        String req = Misc.printf2Str("&action=queryAccountNoGroup&page=%d&pagesize=10&role=0", page);
        queryUnclassfiedOwnersUrl = Utils.venderFormatUrl(context, req);
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryUnclassfiedOwnersUrl, false, "");
    }
    // 获取分组
    public void queryAccountGroup() {
        L.e("debug", "刷新分组");
        // The reply starts the chained member walk in groupHandler.
        String req = Misc.printf2Str("&action=queryAccountGroup");
        queryGroupUrl = Utils.venderFormatUrl(context, req);
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, groupHandler, queryGroupUrl, false, "");
    }
    // 获取分组成员
    private void queryGroupMember(String groupId, String orderBy, long page) {
        // Because each call overwrites queryGroupMemberUrl, replies are matched only against the
        // latest call; groupHandler sends the next call only after the previous reply arrives.
        String req = Misc.printf2Str("&action=queryAccountFromGroup&id=%s&orderBy=%s&page=%d&pagesize=10", groupId, orderBy, page);
        queryGroupMemberUrl = Utils.venderFormatUrl(context, req);
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, groupHandler, queryGroupMemberUrl, false, "");
    }
    // 获取更多分组成员
    private void queryMoreGroupMember(String groupId, String orderBy, long page) {
        // Unlike queryGroupMember, this records the URL in loadMoreMap and uses handler, so the
        // reply is matched to its group id.
        String req = Misc.printf2Str("&action=queryAccountFromGroup&id=%s&orderBy=%s&page=%d&pagesize=10", groupId, orderBy, page);
        queryLoadMoreUrl = Utils.venderFormatUrl(context, req);
        loadMoreMap.put(queryLoadMoreUrl, groupId);
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryLoadMoreUrl, false, "");
    }

    /**
     * Builds a bean from one account JSON object. Absent fields take the opt defaults of 0, "" or
     * false, which replace the local starting values.
     */
    private Jingxiaoshangbean newInstance(JSONObject object) {
        Jingxiaoshangbean jingxiaoshangbean = new Jingxiaoshangbean();
        String uesrname;
        String name = "";
        String phone = "";
        String email = "";
        String bz = "";// 备注
        String photopath = "";
        String groupId = "";
        String groupName = "";
        int uid = 0;
        int role = 2;// 用户角色ID
        boolean isok = true;// 账户状态
        uid = object.optInt("uid");
        uesrname = object.optString("usr");
        name = object.optString("qname");
        isok = object.optBoolean("enable");
        role = object.optInt("role");
        groupId = object.optString("groupid");
        groupName = object.optString("group");
        phone = object.optString("mobile");
        email = object.optString("email");
        bz = object.optString("desc");
        photopath = object.optString("photo");
        jingxiaoshangbean.setGroupId(groupId);
        jingxiaoshangbean.setGroupName(groupName);
        jingxiaoshangbean.setMobile(phone);
        jingxiaoshangbean.setEmail(email);
        jingxiaoshangbean.setDesc(bz);
        jingxiaoshangbean.setPhoto(photopath);
        jingxiaoshangbean.setEnable(isok);
        jingxiaoshangbean.setUid(uid);
        jingxiaoshangbean.setRole(role);
        jingxiaoshangbean.setQname(name);
        // A role of 2 gets the distributor label; any other role, including 0, gets the
        // plant-owner label.
        if (role == 2) {
            jingxiaoshangbean
                    .setTyple(getString(R.string.jinxiaos));
        } else {
            jingxiaoshangbean
                    .setTyple(getString(R.string.dianzhanyezhu));
        }
        // The vcode list is filled only when a "dist" object is present, copying each entry of its
        // vcode array as a string.
        JSONObject distObject = object.optJSONObject("dist");
        if (distObject != null) {
            List<String> vcode = new ArrayList<>();
            JSONArray vcodeArray = distObject.optJSONArray("vcode");
            for (int j = 0; j < vcodeArray.length(); j++) {
                vcode.add(vcodeArray.optString(j));
            }
            jingxiaoshangbean.setVcode(vcode);
        }
        jingxiaoshangbean.setUesr(uesrname);
        return jingxiaoshangbean;
    }

    /**
     * Closes the shared dialog if it exists; an exception from dismiss is printed and swallowed.
     */
    private void dismissDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing in search mode and on the group tab, which refreshes through its own listener;
     * the other tabs reload from page 0.
     */
    @Override
    public void onRefresh() {
        if (currentMode == MODE_SEARCH) {
            return;
        }
        // The flag is set before the request starts and cleared right after it on both list tabs.
        ConstantData.REFERSH_FAILUE_TAG = true;
        if (currentType == TYPE_DISTRIBUTOR) {
            unclassfiedDistPageIndex = 0;
            queryUnclassfiedDists(unclassfiedDistPageIndex);
            ConstantData.REFERSH_FAILUE_TAG = false;
        } else if (currentType == TYPE_OWNER) {
            unclassfiedOwnersPageIndex = 0;
            queryUnclassfiedOwners(unclassfiedOwnersPageIndex);
            ConstantData.REFERSH_FAILUE_TAG = false;
        }
    }

    @Override
    public void onLoadMore() {
        if (currentMode == MODE_SEARCH) {
            // The index is advanced first and then checked. With a total of 25, the index becomes
            // 2 and 25 < 20 is false, so page 2 is requested; next it becomes 3, 25 < 30 holds,
            // and loading just stops.
            searchPageIndex++;
            if (searchResultSize < searchPageIndex * 10) {
                searchResultLv.stopLoadMore();
                return;
            }
            if (currentType == TYPE_OWNER) {
                queryPlantOwnersByName(searchPageIndex, name);
            } else if(currentType == TYPE_DISTRIBUTOR){
                queryDistsByName(searchPageIndex, name);
            } else if (currentType == TYPE_GROUP){
                queryAllAccount(searchPageIndex, name);
            }
        }
        // The index is advanced even when no request follows. With a total of 25, index 2 gives 25
        // >= 20 and page 2 is requested; index 3 gives 25 >= 30, which is false, so loading stops.
        if (currentMode == MODE_NORMAL) {
            if (currentType == TYPE_OWNER) {
                ++unclassfiedOwnersPageIndex;
                if (unclassifiedOwnersSize >= unclassfiedOwnersPageIndex * 10) {
                    queryUnclassfiedOwners(unclassfiedOwnersPageIndex);
                } else {
                    yezhulistView.stopLoadMore();
                }
            } else if (currentType == TYPE_DISTRIBUTOR) {
                ++unclassfiedDistPageIndex;
                if (unclassifiedDistsSize >= unclassfiedDistPageIndex * 10) {
                    queryUnclassfiedDists(unclassfiedDistPageIndex);
                } else {
                    jingxiaolistView.stopLoadMore();
                }
            }
        }
    }
}
