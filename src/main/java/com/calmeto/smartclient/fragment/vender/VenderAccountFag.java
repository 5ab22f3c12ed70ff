/*
 * Shows an account-management screen with three tabs: distributor accounts that are in no group,
 * plant-owner accounts that are in no group, and groups with their member accounts, plus a text
 * search within the current tab. Each query method builds a request URL, stores it in a field and
 * sends it through NetWorkUtil to one of two Handlers. Each Handler tells replies apart by
 * comparing msg.what with the hash code of each stored URL, parses the JSON into Jingxiaoshangbean
 * items and refreshes the matching adapter. Lists page ten items at a time, and the server totals
 * decide when load-more stays enabled. The group tab loads as a chain: the group-list reply starts
 * member queries that run one group after another through childIndex, while currentType and
 * currentMode decide which list is visible and which query refresh, load-more and search run.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.calmeto.smartclient.bean.Popbean;
import com.calmeto.smartclient.constant.ConstantData;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.EInputDialog;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.SpinnerPopwindow;
import com.calmeto.smartclient.utils.InputMethodUtils;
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
 * Implements XListView.IXListViewListener so one onRefresh and one onLoadMore serve the
 * distributor, owner and search-result lists. All three register this fragment, and the methods
 * branch on currentMode and currentType to decide which list they page.
 */
@SuppressWarnings("deprecation")
public class VenderAccountFag extends Fragment implements XListView.IXListViewListener
{
    private static final String TAG = "VenderAccountFag";
    /**
     * Set in onAttach and used by every query, adapter, dialog and intent here; onCreateView
     * builds the progress dialog with it, so it must already be assigned when the view is created.
     */
    private Context context;
    private RelativeLayout topLfet;
    private RelativeLayout toprightView;
    private TextView jingxiaos, dianzhanyezhu, groupTitleTv;
    private ImageView groupAddIv;
    /**
     * Shows unclassified distributors from jingxiaodata; the plain queryDists reply also appends
     * into the same list.
     */
    private XListView jingxiaolistView;
    private TextView jxslb;
    private TextView guanliTv;
    private ImageView manageIv;
    private ImageView iv;
    private EditText edtext;
    /**
     * Read from the stored preference "venderrol" in initSear. When it equals 15, the unclassified
     * and by-name queries switch to the adminQueryUsrAccount action, replies are read from
     * totalCount and items, the group tab is hidden and the search-type picker is shown.
     */
    private int mRole;
    /**
     * Sent as the "qid" extra when a successful browse-permission reply opens HomeMainActivity;
     * the uid parameter of QueryapplyBrowsePermission shadows it and does not assign it.
     */
    private int uid;
    private TextView sousuo;
    private LinearLayout llSearchType; //搜索类型 ---子账户管理
    private TextView searchTypeTv; //搜索类型 ---子账户管理
    private RelativeLayout rl_group;
    private ImageView searchTypeIv; //搜索类型 ---子账户管理
    /**
     * Rebuilt on every tap of llSearchType; its item and dismiss callbacks read this field, so
     * each callback acts on the popup created by the latest tap.
     */
    private SpinnerPopwindow mSpinnerPopWindow; //搜索类型 ---用户管理
    // 电站业主的数据；
    private XListView yezhulistView;
    private JingxiaoshangAdapter yezhuadapter;
    private JingxiaoshangAdapter jingadapter;
    // 经销商的数据；
    private List<Jingxiaoshangbean> jingxiaodata = new ArrayList<Jingxiaoshangbean>();
    /**
     * usertyple is set in setTitleSelected to true only on the distributor tab and is passed to
     * AdddislActivity. isfirst makes the plain distributor and owner replies chain into further
     * queries once, after which the distributor reply clears it.
     */
    private boolean usertyple = false, isfirst = true;
    private List<Jingxiaoshangbean> yezhudata = new ArrayList<Jingxiaoshangbean>();
    /**
     * Search hits for whichever tab was active when the search ran; switchToSearchMode clears it,
     * and each reply page appends to it.
     */
    private List<Jingxiaoshangbean> searchResultData = new ArrayList<Jingxiaoshangbean>();
    private PullToRefreshExpandableListView groupListView;
    private XListView searchResultLv;
    /**
     * One of the three TYPE_ constants; decides which list setTitleSelected shows, which by-name
     * query a search runs, and which list onRefresh and onLoadMore page.
     */
    private int currentType = TYPE_DISTRIBUTOR;
    /**
     * Index into searchProList; the chosen entry's code becomes the type parameter of the role-15
     * queries, and its label fills searchTypeTv.
     */
    private int searchTypeIndex = 0; //搜索属性默认为用户名
    private boolean isSeaChange = false; //搜索类型箭头是否已旋转
    /**
     * Filled once in initSear with four label/code pairs; the spinner popup shows the labels and
     * the queries send the codes.
     */
    private List<Popbean> searchProList = new ArrayList<Popbean>(); //查找属性变量
    // 电站业主和经销商；
    public static final int TYPE_DISTRIBUTOR = 2; //经销商
    public static final int TYPE_OWNER = 1; //业主
    public static final int TYPE_GROUP = 3; //分组
    /**
     * MODE_SEARCH while the search-result list is visible, and setTitleSelected resets it to
     * MODE_NORMAL. In search mode onRefresh does nothing and onLoadMore pages the search list
     * instead of the tab list.
     */
    private int currentMode = MODE_NORMAL;
    private static final int MODE_NORMAL = 1;
    private static final int MODE_SEARCH = 2;

    /**
     * Each URL field holds the last request built for its kind. A reply is handled only by a
     * branch whose field currently hashes to msg.what, so rebuilding a field changes which replies
     * that branch accepts.
     */
    private String addNewGroupUrl = "";
    private String queryPlantOwnersByNameUrl = "";
    private String queryAllAccountUrl = "";
    private String queryDistsByNameUrl = "";
    /**
     * Page indices for the plain queryDists and queryPlantOwners lists; they are read by the
     * end-of-list checks in those replies and passed to queryDists by the owner reply.
     */
    private int distpage = 0, ownerpage = 0;
    /**
     * Zero-based index of the last requested unclassified page; a reply that arrives while the
     * index is 0 clears its list before appending, while later pages append.
     */
    private int unclassfiedDistPageIndex = 0, unclassfiedOwnersPageIndex = 0;
    /**
     * Server totals from the last reply of each list, compared with (page + 1) * 10 to decide
     * whether load-more stays enabled.
     */
    private int alldistsize;
    private int allownersize;
    private int unclassifiedDistsSize;
    private int unclassifiedOwnersSize;
    String queryDistsurl = "";
    private String name = ""; //搜索输入框输入内容
    /**
     * Progress dialog shared by all requests. Several methods replace it with a new instance
     * before showing it, and dismissDialog and Utils.dismissDialogSilently close whichever
     * instance the field holds at that moment.
     */
    CustomProgressDialog dialog;
    String queryPlantOwnersurl = "";
    String applyBrowsePermissionurl = "";
    private String queryUnclassfiedDistsUrl = "";
    private String queryUnclassfiedOwnersUrl = "";
    private String queryGroupUrl = "";
    private String queryGroupMemberUrl = "";
    /**
     * Last load-more URL built for a group; together with loadMoreMap it identifies load-more
     * replies in the final else branch of handler.
     */
    private String queryLoadMoreUrl = "";
    private GroupAccountExpandableAdapter groupExpandAdapter;

    /**
     * VenderedadminAct and GroupsManageAct both return under this code, and onActivityResult
     * refreshes groups and the unclassified list for it.
     */
    private static final int REQUEST_CODE_MANAGEMENT = 2;
    private static final int REQUEST_CODE_ADD_USER = 5;

    /**
     * Groups in server order; positions here match the expandable list's group positions, and each
     * id keys its members in childData.
     */
    private List<GroupBean> groupData = new ArrayList<>();

    /**
     * Member accounts per group id. The member chain fills it and load-more replies extend it; the
     * group adapter is built with this map.
     */
    private Map<String, List<Jingxiaoshangbean>> childData = new HashMap<>();

    /**
     * Value for the orderBy parameter of member queries; every shown call passes the ascending
     * value.
     */
    private static final String ORDER_BY_ASC = "ascAccountName";

    private static final String ORDER_BY_DESC = "descAccountName";

    // 加载更多之后用来保存群组id
    private HashMap<String, String> loadMoreMap = new HashMap<>();

    /**
     * Position in groupData of the group whose members the chain is fetching; reset to 0 on each
     * group-list reply and advanced one step per member reply.
     */
    private int childIndex = 0;

    /**
     * Handles replies for the group list, the member chain and new-group requests. Returning false
     * from the callback lets Handler.handleMessage run as well, which a plain Handler leaves
     * empty.
     */
    private Handler groupHandler = new Handler(new Handler.Callback()
    {
        @Override public boolean handleMessage(@NonNull Message message)
        {
            // Group-list reply: everything derived from the previous list is cleared first, so a
            // refresh never mixes old and new groups or leaves childIndex pointing past the new
            // list.
            if (message.what == queryGroupUrl.hashCode())
            {
                try
                {
                    groupData.clear();
                    childData.clear();
                    loadMoreMap.clear();
                    childIndex = 0;

                    JSONObject json = new JSONObject(message.obj.toString());
                    // A reply whose desc is not ERR_NONE adds no groups, so the empty-list branch
                    // below ends the refresh with nothing shown.
                    if (json.optString("desc").equals("ERR_NONE"))
                    {
                        JSONArray jsonArray = json.optJSONObject("dat").optJSONArray("group");
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            String id = jsonObject.optString("id");
                            String name = jsonObject.optString("name");
                            long memberCount = jsonObject.optLong("memberCount");
                            GroupBean bean = new GroupBean();
                            bean.id = id;
                            bean.name = name;
                            bean.memberCount = memberCount;
                            groupData.add(bean);
                        }

                    }

                    // Starts the member chain at the first group; the pull-to-refresh spinner
                    // keeps running until the member reply for the last group calls
                    // onRefreshComplete.
                    if (groupData.size() > 0)
                    {
                        queryGroupMember(groupData.get(childIndex).id, ORDER_BY_ASC, 0);
                    }
                    else
                    {
                        groupListView.onRefreshComplete();
                        groupListView.getLoadingLayoutProxy()
                                .setLastUpdatedLabel(
                                        getString(R.string.xlistview_header_last_time) + Utils.DateFormat(
                                                "yyyy-MM-dd HH:mm:ss", new Date()));
                    }

                    // Redraws the new groups right away, with empty children, before any member
                    // reply arrives.
                    groupExpandAdapter.notifyDataSetChanged();


                }
                catch (Exception e)
                {
                    L.e(TAG, "" + e.toString());
                    groupListView.onRefreshComplete();
                    groupExpandAdapter.notifyDataSetChanged();
                }
                finally
                {
                    // Closes the dialog even while the chain continues; queryGroupMember shows it
                    // again through showDialogSilently.
                    dismissDialog();
                }
            } else if (message.what == queryGroupMemberUrl.hashCode()) {
                try {
                    JSONObject json = new JSONObject(message.obj.toString());
                    List<Jingxiaoshangbean> accountBeans = childData.get(groupData.get(childIndex).id);
                    if (accountBeans == null) {
                        accountBeans = new ArrayList<>();
                        childData.put(groupData.get(childIndex).id, accountBeans);
                    }

                    // A failed reply for one group still advances the chain, so one bad group does
                    // not stop later groups from loading.
                    if (json.optString("desc").equals("ERR_NONE")) {
                        JSONArray jsonArray = json.optJSONObject("dat").optJSONArray("account");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            accountBeans.add(newInstance(jsonArray.getJSONObject(i)));
                        }
                        if (groupData.size() > childIndex + 1) {
                            childIndex++;
                            queryGroupMember(groupData.get(childIndex).id, ORDER_BY_ASC, 0);
                        }else {
                            groupListView.onRefreshComplete();
                            groupListView.getLoadingLayoutProxy().setLastUpdatedLabel(
                                    getString(R.string.xlistview_header_last_time) + Utils.DateFormat(
                                            "yyyy-MM-dd HH:mm:ss", new Date()));

                            groupExpandAdapter.notifyDataSetChanged();
                            dismissDialog();
                        }

                    } else {
                        if (groupData.size() > childIndex + 1) {
                            childIndex++;
                            queryGroupMember(groupData.get(childIndex).id, ORDER_BY_ASC, 0);
                        } else {
                            groupListView.onRefreshComplete();
                            groupListView.getLoadingLayoutProxy().setLastUpdatedLabel(
                                    getString(R.string.xlistview_header_last_time) + Utils.DateFormat(
                                            "yyyy-MM-dd HH:mm:ss", new Date()));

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


            } else if (message.what == addNewGroupUrl.hashCode())
            {
                try
                {
                    JSONObject json = new JSONObject(message.obj.toString());
                    if (json.optString("desc").equals("ERR_NONE"))
                    {
                        if (addGroupDialog != null && addGroupDialog.isShowing())
                        {
                            addGroupDialog.dismiss();
                        }
                        queryAccountGroup();
                    }
                    else
                    {
                        Utils.showToast(context, R.string.group_add_fail_tip);
                    }

                }
                catch (Exception e)
                {
                    L.e(TAG, "" + e.toString());
                }
                finally
                {
                    dismissDialog();
                }

            }

            // Runs after every branch, including replies that match none of the URL fields.
            Utils.dismissDialogSilently(dialog);
            return false;

        }
    });

    /**
     * Handles the paged account lists, the three searches, the browse-permission request and group
     * load-more replies. The first branch whose URL hash equals msg.what wins, and load-more
     * replies reach the final else.
     */
    private Handler handler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            // Reply for queryDists: a successful reply appends the page to jingxiaodata and turns
            // off load-more once the total fits in the pages so far. For example, a total of 25 on
            // distpage 2 gives 25 <= 30, so loading stops.
            if (msg.what == queryDistsurl.hashCode())
            {
                try
                {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    if (json.optString("desc").equals("ERR_NONE"))
                    {
                        // Clearing depends on unclassfiedDistPageIndex, not distpage, so it
                        // happens whenever the unclassified list is on its first page.
                        if (unclassfiedDistPageIndex == 0)
                        {
                            jingxiaodata.clear();
                            jingadapter.notifyDataSetChanged();
                        }
                        jingxiaolistView.stopLoadMore();
                        jingxiaolistView.stopRefresh();
                        JSONObject dat = json.optJSONObject("dat");
                        alldistsize = dat.optInt("total");
                        JSONArray account = dat.optJSONArray("dist");
                        for (int i = 0; i < account.length(); i++)
                        {
                            JSONObject itemJson = account.optJSONObject(i);
                            Jingxiaoshangbean jingxiaoshangbean = newInstance(itemJson);
                            jingxiaodata.add(jingxiaoshangbean);
                        }

                        if (alldistsize <= (distpage + 1) * 10)
                        {
                            jingxiaolistView.setPullLoadEnable(false);
                        }
                        L.e("dwb", "jingxiaodata.size:" + jingxiaodata.size());
                    }

                    jingadapter.notifyDataSetChanged();
                    // On the first reply the group list is requested too and isfirst is cleared;
                    // later replies only close the dialog.
                    if (isfirst)
                    {
                        queryAccountGroup();
                        isfirst = false;
                    }
                    else
                    {
                        dismissDialog();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    L.e("dwb", "出异常了");
                }
            }
            else if (queryPlantOwnersurl.hashCode() == msg.what)
            {
                try
                {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    yezhulistView.stopLoadMore();
                    yezhulistView.stopRefresh();
                    if (json.optString("desc").equals("ERR_NONE"))
                    {
                        JSONObject dat = json.optJSONObject("dat");
                        allownersize = dat.optInt("total");
                        JSONArray plantOwner = dat.optJSONArray("plantOwner");
                        for (int i = 0; i < plantOwner.length(); i++)
                        {
                            JSONObject itemJson = plantOwner.optJSONObject(i);
                            Jingxiaoshangbean jingxiaoshangbean = newInstance(itemJson);
                            yezhudata.add(jingxiaoshangbean);
                        }

                    }
                    yezhuadapter.notifyDataSetChanged();
                    dismissDialog();
                    // For example, a total of 15 on ownerpage 0 gives 15 <= 10, which is false, so
                    // load-more stays on; a total of 8 turns it off.
                    if (allownersize <= (ownerpage + 1) * 10)
                    {
                        yezhulistView.setPullLoadEnable(false);
                    }

                    if (isfirst)
                    {
                        queryDists(distpage);
                    }
                    else
                    {
                        dismissDialog();
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
            else if (applyBrowsePermissionurl.hashCode() == msg.what)
            {
                try
                {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    if (json.optString("desc").equals("ERR_NONE"))
                    {
                        SharedPreferencesUtils.setData(context, "token", json.optJSONObject("dat").optString("token"));
                        SharedPreferencesUtils.setData(context, "secret", json.optJSONObject("dat").optString("secret"));
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("canback", true);
                        bundle.putInt("qid", uid);
                        intent.putExtras(bundle);
                        intent.setClass(context, HomeMainActivity.class);
                        context.startActivity(intent);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    dismissDialog();
                }

            }
            else if (msg.what == queryPlantOwnersByNameUrl.hashCode())
            {

                try
                {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    searchResultLv.stopLoadMore();
                    searchResultLv.stopRefresh();
                    if (json.optString("desc").equals("ERR_NONE"))
                    {
                        JSONObject dat = json.optJSONObject("dat");
                        searchResultSize = dat.optInt("total");
                        JSONArray plantOwner = dat.optJSONArray("plantOwner");
                        if (mRole == 15)
                        {
                            searchResultSize = dat.optInt("totalCount");
                        }
                        if (mRole == 15)
                        {
                            plantOwner = dat.optJSONArray("items");
                        }
                        for (int i = 0; i < plantOwner.length(); i++)
                        {
                            JSONObject itemJson = plantOwner.optJSONObject(i);
                            Jingxiaoshangbean jingxiaoshangbean = newInstance(itemJson);
                            searchResultData.add(jingxiaoshangbean);
                        }
                    }
                    // Sets load-more both ways because switchToSearchMode turned it off. For
                    // example, a total of 23 on searchPageIndex 1 gives 23 <= 20, which is false,
                    // so it stays on for page 2.
                    if (searchResultSize <= (searchPageIndex + 1) * 10)
                    {
                        searchResultLv.setPullLoadEnable(false);
                    }
                    else
                    {
                        searchResultLv.setPullLoadEnable(true);
                    }
                    searchResultAdapter.notifyDataSetChanged();
                    dismissDialog();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (msg.what == queryDistsByNameUrl.hashCode())
            {
                try
                {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    if (json.optString("desc").equals("ERR_NONE"))
                    {
                        searchResultLv.stopLoadMore();
                        searchResultLv.stopRefresh();
                        JSONObject dat = json.optJSONObject("dat");
                        searchResultSize = dat.optInt("total");
                        JSONArray JSONArray = dat.optJSONArray("dist");
                        if (mRole == 15) {
                            searchResultSize = dat.optInt("totalCount");
                        }
                        if (mRole == 15) {
                            JSONArray = dat.optJSONArray("items");
                        }
                        for (int i = 0; i < JSONArray.length(); i++) {
                            JSONObject itemJson = JSONArray.optJSONObject(i);
                            Jingxiaoshangbean jingxiaoshangbean = newInstance(itemJson);
                            searchResultData.add(jingxiaoshangbean);
                        }

                        if (searchResultSize <= (searchPageIndex + 1) * 10) {
                            searchResultLv.setPullLoadEnable(false);
                        } else {
                            searchResultLv.setPullLoadEnable(true);
                        }
                    }
                    searchResultAdapter.notifyDataSetChanged();
                    dismissDialog();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    L.e("dwb", "出异常了");
                }
            }
            else if (msg.what == queryAllAccountUrl.hashCode())
            {
                try
                {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    searchResultLv.stopLoadMore();
                    searchResultLv.stopRefresh();
                    if (json.optString("desc").equals("ERR_NONE"))
                    {
                        JSONObject dat = json.optJSONObject("dat");
                        searchResultSize = dat.optInt("total");
                        JSONArray JSONArray = dat.optJSONArray("account");
                        for (int i = 0; i < JSONArray.length(); i++)
                        {
                            JSONObject itemJson = JSONArray.optJSONObject(i);
                            if (!TextUtils.isEmpty(itemJson.optString("group"))) {
                                Jingxiaoshangbean jingxiaoshangbean = newInstance(itemJson);
                                searchResultData.add(jingxiaoshangbean);
                            }
                        }

                    }

                    searchResultAdapter.notifyDataSetChanged();
                    dismissDialog();

                    if (searchResultSize <= ( searchPageIndex + 1 ) * 10)
                    {
                        searchResultLv.setPullLoadEnable(false);
                    }
                    else
                    {
                        searchResultLv.setPullLoadEnable(true);
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (msg.what == queryUnclassfiedDistsUrl.hashCode())
            {
                try
                {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    jingxiaolistView.stopLoadMore();
                    jingxiaolistView.stopRefresh();
                    if (unclassfiedDistPageIndex == 0)
                    {
                        jingxiaodata.clear();
                    }
                    if (json.optString("desc").equals("ERR_NONE"))
                    {

                        JSONObject dat = json.optJSONObject("dat");
                        unclassifiedDistsSize = dat.optInt("total");
                        JSONArray JSONArray = dat.optJSONArray("account");
                        if (mRole == 15) {
                            unclassifiedDistsSize = dat.optInt("totalCount");
                        }
                        if (mRole == 15) {
                            JSONArray = dat.optJSONArray("items");
                        }
                        for (int i = 0; i < JSONArray.length(); i++) {
                            JSONObject itemJson = JSONArray.optJSONObject(i);
                            Jingxiaoshangbean jingxiaoshangbean = newInstance(itemJson);
                            jingxiaodata.add(jingxiaoshangbean);
                        }
                    }
                    else
                    {
                        // The failure toast appears only while ConstantData.REFERSH_FAILUE_TAG is
                        // true; onRefresh sets this flag around its request.
                        if (ConstantData.REFERSH_FAILUE_TAG)
                        {
                            CustomToast.longToast(context, R.string.refersh_tips);
                        }
                    }

                    // For example, a total of 32 after page 2 gives 32 <= 30, which is false, so
                    // load-more stays on; after page 3, 32 <= 40 turns it off.
                    if (unclassifiedDistsSize <= ( unclassfiedDistPageIndex + 1 ) * 10)
                    {
                        jingxiaolistView.setPullLoadEnable(false);
                    }
                    else
                    {
                        jingxiaolistView.setPullLoadEnable(true);
                    }
                    L.e("dwb", "jingxiaodata.size:" + jingxiaodata.size());
                    jingadapter.notifyDataSetChanged();
                    Utils.dismissDialogSilently(dialog);
                }
                catch (Exception e)
                {
                    Utils.dismissDialogSilently(dialog);
                    e.printStackTrace();
                    L.e("dwb", "出异常了");
                }
            }
            else if (msg.what == queryUnclassfiedOwnersUrl.hashCode())
            {
                try
                {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    yezhulistView.stopLoadMore();
                    yezhulistView.stopRefresh();
                    if (unclassfiedOwnersPageIndex == 0)
                    {
                        yezhudata.clear();
                    }
                    if (json.optString("desc").equals("ERR_NONE"))
                    {
                        JSONObject dat = json.optJSONObject("dat");
                        unclassifiedOwnersSize = dat.optInt("total");
                        JSONArray JSONArray = dat.optJSONArray("account");
                        if (mRole == 15)
                        {
                            unclassifiedOwnersSize = dat.optInt("totalCount");
                        }
                        if (mRole == 15)
                        {
                            JSONArray = dat.optJSONArray("items");
                        }
                        for (int i = 0; i < JSONArray.length(); i++)
                        {
                            JSONObject itemJson = JSONArray.optJSONObject(i);
                            Jingxiaoshangbean jingxiaoshangbean = newInstance(itemJson);
                            yezhudata.add(jingxiaoshangbean);
                        }

                    }
                    yezhuadapter.notifyDataSetChanged();
                    if (unclassifiedOwnersSize <= (unclassfiedOwnersPageIndex + 1) * 10)
                    {
                        yezhulistView.setPullLoadEnable(false);
                    }
                    else
                    {
                        yezhulistView.setPullLoadEnable(true);
                    }
                    Utils.dismissDialogSilently(dialog);
                }
                catch (Exception e)
                {
                    Utils.dismissDialogSilently(dialog);
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    Iterator<Map.Entry<String, String>> iterator = loadMoreMap.entrySet().iterator();

                    String groupId = null;
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> item = iterator.next();
                        String key = item.getKey();

                        if (key != null) {

                            if (msg.what == key.hashCode() && item.getKey().equals(queryLoadMoreUrl)) {
                                groupId = item.getValue();
                                iterator.remove();
                            }
                        }
                    }

                    // No match means no pending load-more owns this reply; returning here also
                    // skips the dialog dismissal at the end of the callback.
                    if (groupId == null) {
                        return false;
                    }
                    // Appends the new page to the group's existing children, creating the list if
                    // the group had none yet.
                    List<Jingxiaoshangbean> accountBeans = childData.get(groupId);
                    if (accountBeans == null) {
                        accountBeans = new ArrayList<>();
                        childData.put(groupId, accountBeans);
                    }

                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONArray jsonArray = object.optJSONObject("dat").optJSONArray("account");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.optJSONObject(i);
                            accountBeans.add(newInstance(item));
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

            Utils.dismissDialogSilently(dialog);

            return false;
        }
    });
    /**
     * Adapter for searchResultData, created in onCreateView; every search reply notifies it.
     */
    private JingxiaoshangAdapter searchResultAdapter;
    /**
     * Zero-based page of the current search; switchToSearchMode resets it, and onLoadMore advances
     * it before requesting.
     */
    private int searchPageIndex = 0;
    /**
     * Total reported by the last search reply; onLoadMore compares it with searchPageIndex * 10.
     */
    private int searchResultSize = 0;

    /**
     * Kept in a field so the new-group reply can dismiss it on success.
     */
    private EInputDialog addGroupDialog;

    /**
     * Binds the views, sets up the expandable group list, the three XListViews and their adapters,
     * then highlights the distributor tab. No data is requested here; loading starts from
     * dataInit, a tab click or a pull.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.vender_admin, container, false);
        topLfet = (RelativeLayout) view.findViewById(R.id.top_lfet);
        toprightView = (RelativeLayout) view.findViewById(R.id.topright_view);
        jingxiaos = (TextView) view.findViewById(R.id.jingxiaos);
        dianzhanyezhu = (TextView) view.findViewById(R.id.dianzhanyezhu);
        groupTitleTv = view.findViewById(R.id.tv_group);
        jxslb = (TextView) view.findViewById(R.id.jxslb);
        jingxiaolistView = (XListView) view.findViewById(R.id.jingxiaolistview);
        guanliTv = (TextView) view.findViewById(R.id.guanlitv);
        manageIv = view.findViewById(R.id.iv_manage);
        iv = (ImageView) view.findViewById(R.id.iv);
        groupAddIv = view.findViewById(R.id.iv_add_group);
        edtext = (EditText) view.findViewById(R.id.edtext);
        sousuo = (TextView) view.findViewById(R.id.sousuo);

        // Uses context from onAttach; the same progress dialog is later shown and dismissed by
        // every query.
        dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming), R.drawable.frame);
        topLfet.setVisibility(View.GONE);

        yezhulistView = (XListView) view.findViewById(R.id.yezhulistview);
        searchResultLv = (XListView) view.findViewById(R.id.xlv_search_result);

        groupListView = view.findViewById(R.id.pull_refresh_expandable_list);
        // Groups and children share one divider colour at 1 dp, and a cache colour hint of 0 keeps
        // the background transparent while scrolling.
        groupListView.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.horizontallinecolor)));
        groupListView.getRefreshableView().setDividerHeight(Utils.dip2px(getActivity(), 1));
        groupListView.getRefreshableView().setChildDivider(new ColorDrawable(getResources().getColor(R.color.horizontallinecolor)));
        groupListView.getRefreshableView().setCacheColorHint(0);
        // Only pull-down refresh is enabled on the group list; further members load through
        // load-more child rows.
        groupListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        llSearchType = (LinearLayout) view.findViewById(R.id.ll_search_type);
        searchTypeTv = (TextView) view.findViewById(R.id.dev_search_type_tv);
        searchTypeIv = (ImageView) view.findViewById(R.id.search_type_iv);
        rl_group = view.findViewById(R.id.rl_group);

        // Needs the search-type views bound above, and it reads the role before any query runs.
        initSear();

        groupListView.setEmptyView(newEmptyView());
        groupListView.getLoadingLayoutProxy().setLastUpdatedLabel(
                getString(R.string.xlistview_header_last_time) + Utils.DateFormat(
                        "yyyy-MM-dd HH:mm:ss", new Date()));

        // A pull on the group list reloads every group and then each group's first member page.
        groupListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>()
        {
            @Override public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView)
            {
                queryAccountGroup();
            }
        });

        groupListView.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
            {
                Jingxiaoshangbean account = groupExpandAdapter.getChild(groupPosition, childPosition);
                // A null child is a load-more row. getLoadMorePageIndex returns -1 when there is
                // nothing to fetch, and then the list is only redrawn.
                if ( account == null )
                {
                    long loadMorePageIndex = groupExpandAdapter.getLoadMorePageIndex(groupPosition, childPosition);
                    if ( loadMorePageIndex != -1 )
                    {
                        // The group id comes from groupData at the clicked position, and the reply
                        // is filed under that id through loadMoreMap.
                        queryMoreGroupMember(groupData.get(groupPosition).id, ORDER_BY_ASC, loadMorePageIndex);
                    }
                    else
                    {
                        groupExpandAdapter.notifyDataSetChanged();
                    }
                }
                else
                {
                    startAccountDetailPage(account);
                }
                // Returns true so the click counts as handled by this listener.
                return true;
            }
        });

        // Removes the default expand indicator.
        groupListView.getRefreshableView().setGroupIndicator(null);


        // The adapter is given groupData and childData; the handlers change these collections and
        // then call notifyDataSetChanged on it.
        groupExpandAdapter = new GroupAccountExpandableAdapter(context, groupData, childData, new GroupAccountExpandableAdapter.MyClickListener()
        {
            @Override public void myOnClick(int position, View v)
            {
                try
                {
                    // Opens VenderedadminAct for the clicked group's id with the current type; any
                    // exception is logged instead of propagating.
                    startVenderAdminAct(currentType, groupExpandAdapter.getGroup(position).id);
                }
                catch (Exception e)
                {
                    L.e(TAG, "group member manage error:" + e.toString());
                }
            }
        });

        groupListView.getRefreshableView().setAdapter(groupExpandAdapter);
        setOnclick();

        jingadapter = new JingxiaoshangAdapter(jingxiaodata, context);
        jingxiaolistView.setAdapter(jingadapter);
        jingxiaolistView.setPullRefreshEnable(true);
        jingxiaolistView.setPullLoadEnable(true);
        jingxiaolistView.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
        jingxiaolistView.setXListViewListener(this);

        yezhuadapter = new JingxiaoshangAdapter(yezhudata, context);
        yezhulistView.setAdapter(yezhuadapter);
        yezhulistView.setPullRefreshEnable(true);
        yezhulistView.setPullLoadEnable(true);
        yezhulistView.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
        yezhulistView.setXListViewListener(this);

        // The search list gets its own adapter over searchResultData, so search results never
        // overwrite the tab lists.
        searchResultAdapter = new JingxiaoshangAdapter(searchResultData, getActivity());
        searchResultLv.setAdapter(searchResultAdapter);
        // The search list starts with pull-refresh and load-more off; search replies turn
        // load-more on when more pages exist.
        searchResultLv.setPullRefreshEnable(false);
        searchResultLv.setPullLoadEnable(false);
        searchResultLv.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
        searchResultLv.setXListViewListener(this);

        groupAddIv.setVisibility(View.GONE);

        // currentType starts as TYPE_DISTRIBUTOR, so the distributor list is the one made visible.
        setTitleSelected();

        jxslb.setText(context.getResources().getString(R.string.group_unclassified_dist));
        iv.setImageResource(R.drawable.jingxiaoshang);

        return view;
    }

    /**
     * Reads the role, fills the search-type options, labels searchTypeTv with the chosen option,
     * and shows either the group tab or the search-type picker depending on the role.
     */
    private void initSear() {
        mRole = SharedPreferencesUtils.getsum(context, "venderrol");
        List<Popbean> list = searchProList;
        if (list != null) {
            // Filling only when the list is empty keeps the options from doubling when the view is
            // recreated, since this field outlives the view.
            if (list.size() <= 0) {
                searchProList.add(new Popbean(getString(R.string.user_name), "1001"));
                searchProList.add(new Popbean(getString(R.string.mobile), "1002"));
                searchProList.add(new Popbean(getString(R.string.email), "1003"));
                searchProList.add(new Popbean(getString(R.string.pn), "1004"));
            }
        }
        searchTypeTv.setText(searchProList.get(searchTypeIndex).getName());
        if (mRole == 15) {
            rl_group.setVisibility(View.GONE);
            groupTitleTv.setVisibility(View.GONE);
            llSearchType.setVisibility(View.VISIBLE);
        } else {
            rl_group.setVisibility(View.VISIBLE);
            groupTitleTv.setVisibility(View.VISIBLE);
            llSearchType.setVisibility(View.GONE);
        }
        // Each tap rotates the arrow, hides the keyboard if it is showing and builds a new popup
        // anchored under the picker.
        llSearchType.setOnClickListener(v -> {
            setSearchRote();
            if (InputMethodUtils.isSoftShowing(requireActivity())) {
                InputMethodUtils.hideKeyboard(requireActivity());
            }
            mSpinnerPopWindow = new SpinnerPopwindow(context, searchProList, (parent, view, position, id) -> {
                mSpinnerPopWindow.dismiss();
                searchTypeIndex = position;
                searchTypeTv.setText(searchProList.get(searchTypeIndex).getName());
                // The input hint follows the chosen type, in the same order as the four entries
                // added above.
                if (position == 0) {
                    edtext.setHint(R.string.user_name_hint);
                } else if (position == 1) {
                    edtext.setHint(R.string.search_pwd_phone);
                } else if (position == 2) {
                    edtext.setHint(R.string.enter_emailaddress);
                } else if (position == 3) {
                    edtext.setHint(R.string.add_coll_enter_pn_number);
                }
            });
            mSpinnerPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            mSpinnerPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mSpinnerPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mSpinnerPopWindow.showAsDropDown(llSearchType);
            // Dismissing rotates the arrow back; each open is paired with one dismiss, which keeps
            // isSeaChange in step with the arrow.
            mSpinnerPopWindow.setOnDismissListener(() -> {
                setSearchRote();
                mSpinnerPopWindow.dismiss();
            });
        });
    }

    /**
     * 更改筛选框的状态
     */
    private void setSearchRote() {
        // Toggles the arrow between 180 and 0 degrees over 500 ms. isSeaChange records which angle
        // was last set, so calls must alternate open and close to stay in step.
        try {
            int rote = 0;
            if (isSeaChange == false) {
                rote = 180;
            }
            isSeaChange = !isSeaChange; //赋值
            if (searchTypeIv != null) {
                searchTypeIv.animate().setDuration(500).rotation(rote).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 数据初始化
     */
    public void dataInit()
    {
        if (dialog == null)
        {
            dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming), R.drawable.frame);
        }
        unclassfiedDistPageIndex = 0;
        queryUnclassfiedDists(0);
    }

    /**
     * Shown by the group list when it has no groups.
     */
    private View newEmptyView()
    {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.no_data);
        return textView;
    }

    /**
     * Takes the Activity overload and keeps the activity as the context used throughout this
     * fragment.
     */
    @Override
    public void onAttach(@NonNull Activity context)
    {
        super.onAttach(context);
        this.context = context;
    }


    /**
     * Resets the tab highlighting and visible list, leaves search mode and clears the search box
     * each time the fragment resumes.
     */
    @Override
    public void onResume()
    {
        setTitleSelected();
        super.onResume();
    }

    /**
     * Resets search paging and results and shows only the search list; onRefresh ignores pulls
     * while in this mode.
     */
    private void switchToSearchMode()
    {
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

    private void setOnclick()
    {
        groupAddIv.setOnClickListener(v -> {
            showDialog();
        });

        // Blank or whitespace-only input returns to the current tab. Otherwise the text is
        // URL-encoded once and kept in name, so onLoadMore requests later pages with the same
        // query.
        sousuo.setOnClickListener(v -> {
            InputMethodUtils.hideKeyboard(requireActivity());
            name = edtext.getText().toString();
            if (!TextUtils.isEmpty(name.trim()))
            {
                switchToSearchMode();
                name = Utils.getValueUrlEncode(name);
                // A fresh dialog is shown for each search; the search replies close it.
                dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming), R.drawable.frame);
                dialog.show();
                if (currentType == TYPE_DISTRIBUTOR) {
                    queryDistsByName(0, name);//查询代理商
                } else if (currentType == TYPE_OWNER) {
                    queryPlantOwnersByName(0, name);//查询电站业主
                } else if (currentType == TYPE_GROUP) {
                    queryAllAccount(0, name);
                }
            }
            else
            {
                setTitleSelected(); //回到代理商或业主页（根据currentType判断），将其他两个换成透明色
            }
        });
        // 返回用户管理界面；
        topLfet.setOnClickListener(v -> {
            startActivity(new Intent(context, UsermanagementAct.class));
        });
        // Opens the add-user screen under REQUEST_CODE_ADD_USER, so a successful return reloads
        // the current unclassified list.
        toprightView.setOnClickListener(v -> {
            Intent intent = new Intent(context, AdddislActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("usertyple", usertyple);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE_ADD_USER); //添加新用户
        });
        // Position 0 is the XListView header, so it is ignored and every other position is shifted
        // by one to index the data.
        jingxiaolistView.setOnItemClickListener((parent, view, position, id) ->
        {
            if (position == 0)
            {
                return;
            }

            Jingxiaoshangbean jingxiaoshangbean = jingxiaodata.get(position - 1);

            // 详细信息
            Intent intent = new Intent(context, VenderSubAccountManageActivity.class);
            intent.putExtra("com.calmeto.smartclient.activitys.VenderSubAccountManageActivity.EXTRA_USER", jingxiaoshangbean);
            startActivity(intent);
        });

        yezhulistView.setOnItemClickListener((parent, view, position, id) ->
        {
            if (position == 0)
            {
                return;
            }
            Jingxiaoshangbean jingxiaoshangbean = yezhudata.get(position - 1);

            Intent intent = new Intent(context, VenderSubAccountManageActivity.class);
            intent.putExtra("com.calmeto.smartclient.activitys.VenderSubAccountManageActivity.EXTRA_USER", jingxiaoshangbean);
            startActivity(intent);
        });

        searchResultLv.setOnItemClickListener((parent, view, position, id) ->
        {
            if (position == 0)
            {
                return;
            }
            Jingxiaoshangbean jingxiaoshangbean = searchResultData.get(position - 1);

            startAccountDetailPage(jingxiaoshangbean);
        });

        // Reloads the first unclassified distributor page on every tap. With role 15 the hint
        // follows the chosen search type and overwrites the general hint set just before.
        jingxiaos.setOnClickListener(v -> {
            currentType = TYPE_DISTRIBUTOR;
            unclassfiedDistPageIndex = 0; //跳转的时候加载未分组数据从第一页开始
            queryUnclassfiedDists(0);
            edtext.setHint(context.getResources().getString(R.string.search_tips_vender));

            if (mRole == 15)
            {
                searchTypeTv.setText(searchProList.get(searchTypeIndex).getName());
                if (searchTypeIndex == 0)
                {
                    edtext.setHint(R.string.user_name_hint);
                }
                else if (searchTypeIndex == 1)
                {
                    edtext.setHint(R.string.search_pwd_phone);
                }
                else if (searchTypeIndex == 2)
                {
                    edtext.setHint(R.string.enter_emailaddress);
                }
                else if (searchTypeIndex == 3)
                {
                    edtext.setHint(R.string.add_coll_enter_pn_number);
                }
            }

            setTitleSelected();
            jxslb.setText(context.getResources().getString(R.string.group_unclassified_dist));
            iv.setImageResource(R.drawable.jingxiaoshang);
        });

        // Owner tab: highlights the tab, reloads unclassified owners from page 0 and adjusts the
        // hint in the same way as the distributor tab.
        dianzhanyezhu.setOnClickListener(v -> {
            currentType = TYPE_OWNER;
            setTitleSelected();
            unclassfiedOwnersPageIndex = 0; //跳转的时候加载未分组数据从第一页开始
            queryUnclassfiedOwners(0);
            edtext.setHint(context.getResources().getString(R.string.search_tips));
            if (mRole == 15) {
                searchTypeTv.setText(searchProList.get(searchTypeIndex).getName());
                if (searchTypeIndex == 0)
                {
                    edtext.setHint(R.string.user_name_hint);
                }
                else if (searchTypeIndex == 1)
                {
                    edtext.setHint(R.string.search_pwd_phone);
                }
                else if (searchTypeIndex == 2)
                {
                    edtext.setHint(R.string.enter_emailaddress);
                }
                else if (searchTypeIndex == 3)
                {
                    edtext.setHint(R.string.add_coll_enter_pn_number);
                }
            }

            jxslb.setText(context.getResources().getString(R.string.group_unclassified_plant_owner));
            iv.setImageResource(R.drawable.yezhutitle);
        });

        // Group tab: reloads all groups and their first member pages on every tap.
        groupTitleTv.setOnClickListener(v -> {
            currentType = TYPE_GROUP;
            setTitleSelected();
            queryAccountGroup();
            edtext.setHint(context.getResources().getString(R.string.search_tips_group));
            jxslb.setText(context.getResources().getString(R.string.group_list));
            iv.setImageResource(R.drawable.icon_group);
        });

        // Both the text and the icon open group management on the group tab and account management
        // for the current type on the other tabs.
        guanliTv.setOnClickListener(v -> {
            if ( currentType == TYPE_GROUP )
            {
                startGroupsManageAct();
            }
            else
            {
                startVenderAdminAct(currentType);
            }
        });

        manageIv.setOnClickListener(v -> {
            if ( currentType == TYPE_GROUP )
            {
                startGroupsManageAct();
            }
            else
            {
                startVenderAdminAct(currentType);
            }
        });
    }


    /**
     * An empty name shows a toast and keeps the dialog open; any other name is sent to
     * addNewGroup, and the dialog closes only when the reply succeeds.
     */
    private void showDialog()
    {
        String title = context.getResources().getString(R.string.new_group);
        addGroupDialog = new EInputDialog.Builder(context).setTitle(title).setPositiveButton(value ->
        {
            if ( TextUtils.isEmpty(value) )
            {
                Utils.showToast(context, R.string.group_name_not_empty_tip);
                return;
            }
            addNewGroup(value);
        }).setNegativeButton(v -> Utils.dismissDialog(addGroupDialog)).create();
        addGroupDialog.show();
    }


    private void startGroupsManageAct() {
        startActivityForResult(new Intent(context, GroupsManageAct.class), REQUEST_CODE_MANAGEMENT);
    }

    private void startVenderAdminAct(int type)
    {
        startVenderAdminAct(type, null);
    }

    /**
     * The group id extra is added only when a group was clicked; the tab-level manage actions pass
     * null.
     */
    private void startVenderAdminAct(int type, String groupId)
    {
        Intent intent = new Intent(context, VenderedadminAct.class);
        intent.putExtra("com.calmeto.smartclient.activitys.VenderedadminAct.EXTRA_TYPE", type);
        if ( groupId != null )
        {
            intent.putExtra("com.calmeto.smartclient.activitys.VenderedadminAct.EXTRA_GROUP_ID", groupId);
        }
        startActivityForResult(intent, REQUEST_CODE_MANAGEMENT);
    }

    /**
     * Results other than RESULT_OK are ignored. After management, groups and the current tab's
     * unclassified list both reload, because names or group membership may have changed; after
     * adding a user, only the unclassified list reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_MANAGEMENT && resultCode == Activity.RESULT_OK) {
            //在管理界面里面修改了信息可能存在名称的修改和分组的修改，于是分组界面和未分组界面都直接刷新数据
            queryAccountGroup();
            if (currentType == TYPE_DISTRIBUTOR) {
                unclassfiedDistPageIndex = 0; //跳转的时候加载未分组数据从第一页开始
                queryUnclassfiedDists(unclassfiedDistPageIndex);
            } else if (currentType == TYPE_OWNER) {
                unclassfiedOwnersPageIndex = 0; //跳转的时候加载未分组数据从第一页开始
                queryUnclassfiedOwners(unclassfiedOwnersPageIndex);
            }
        } else if (requestCode == REQUEST_CODE_ADD_USER && resultCode == Activity.RESULT_OK) {
            //添加新用户后刷新未分组界面
            if (currentType == TYPE_DISTRIBUTOR) {
                unclassfiedDistPageIndex = 0; //跳转的时候加载未分组数据从第一页开始
                queryUnclassfiedDists(unclassfiedDistPageIndex);
            } else if (currentType == TYPE_OWNER) {
                unclassfiedOwnersPageIndex = 0; //跳转的时候加载未分组数据从第一页开始
                queryUnclassfiedOwners(unclassfiedOwnersPageIndex);
            }
        }

    }


    /**
     * Opens the account detail screen with the account passed as the EXTRA_USER extra.
     */
    private void startAccountDetailPage(Jingxiaoshangbean jingxiaoshangbean)

    {
        Intent intent = new Intent(context, VenderSubAccountManageActivity.class);
        intent.putExtra("com.calmeto.smartclient.activitys.VenderSubAccountManageActivity.EXTRA_USER", jingxiaoshangbean);
        startActivity(intent);
    }


    /**
     * 显示皮肤
     */
    private int getSkinData()
    {
        int skinData = R.drawable.greenshapeborder_default;
        int position = SharedPreferencesUtils.getsum(context, "venderSkinData");
        if (position != -1)
        {
            skinData = ConstantData.skinResource[position];
        }
        return skinData;
    }

    /*设置体用顶部title栏选中的状态*/
    private void setTitleSelected()
    {
        currentMode = MODE_NORMAL;
        int skinColor = getResources().getColor(R.color.green);
        int white = getResources().getColor(R.color.white);
        int skinData       = getSkinData();
        dianzhanyezhu.setBackgroundResource(currentType == TYPE_OWNER ? skinData : android.R.color.transparent);
        jingxiaos.setBackgroundResource(currentType == TYPE_DISTRIBUTOR ? skinData : android.R.color.transparent);
        groupTitleTv.setBackgroundResource(currentType == TYPE_GROUP ? skinData : android.R.color.transparent);
        dianzhanyezhu.setTextColor(currentType == TYPE_OWNER ? white : skinColor);
        jingxiaos.setTextColor(currentType == TYPE_DISTRIBUTOR ? white : skinColor);
        groupTitleTv.setTextColor(currentType == TYPE_GROUP ? white : skinColor);
        yezhulistView.setVisibility(currentType == TYPE_OWNER ? View.VISIBLE : View.GONE);
        jingxiaolistView.setVisibility(currentType == TYPE_DISTRIBUTOR ? View.VISIBLE : View.GONE);
        groupListView.setVisibility(currentType == TYPE_GROUP ? View.VISIBLE : View.GONE);
        // Clears the search box each time, including on resume, so a finished search does not
        // leave stale text.
        edtext.setText("");

        searchResultLv.setVisibility(View.GONE);

        usertyple = currentType == TYPE_DISTRIBUTOR;

        // The add-group icon shows only on the group tab, and the add-user control only on the
        // other two.
        groupAddIv.setVisibility(currentType == TYPE_GROUP ? View.VISIBLE : View.GONE);
        toprightView.setVisibility(currentType == TYPE_GROUP ? View.GONE : View.VISIBLE);
    }

    // 添加数据

    private void addNewGroup(String groupName)
    {
        // Replaces the shared dialog before showing it; the groupHandler reply closes it.
        dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming), R.drawable.frame);
        dialog.show();
        String params = Misc.printf2Str("&action=addAccountGroup&groupName=%s", Utils.getValueUrlEncode(groupName));
        addNewGroupUrl = Utils.venderFormatUrl(context, params);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, groupHandler, addNewGroupUrl, false, "");
    }

    // 查询代理商(根据输入框输入的信息进行模糊查询)
    private void queryDistsByName(int page, String name)
    {
        String params = Misc.printf2Str("&action=queryDists&page=%s&pagesize=10&usr=%s", page, name);
        if (mRole == 15)
        {
            params = Misc.printf2Str("&action=adminQueryUsrAccount&type=%s&page=%s&pagesize=10&role=2", searchProList.get(searchTypeIndex).getDesc(), page);
            params = params + "&usr=" + name;
        }

        queryDistsByNameUrl = Utils.venderFormatUrl(context, params);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, queryDistsByNameUrl, false, "");
    }

    // 查询电站业主（根据输入框输入的信息进行模糊查询）
    private void queryPlantOwnersByName(int page, String name)
    {
        String params = Misc.printf2Str("&action=queryPlantOwners&page=%s&pagesize=10&usr=%s", page, name);
        if (mRole == 15)
        {
            params = Misc.printf2Str("&action=adminQueryUsrAccount&type=%s&page=%s&pagesize=10&role=0", searchProList.get(searchTypeIndex).getDesc(), page);
            params = params + "&usr=" + name;
        }

        queryPlantOwnersByNameUrl = Utils.venderFormatUrl(context, params);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, queryPlantOwnersByNameUrl, false, "");
    }

    // 查询电站业主和经销商（根据分组模糊查询）
    private void queryAllAccount(int pageIndex, String groupName) {
        String params = Misc.printf2Str("&action=webQueryAccounts&page=%s&pagesize=10&usr=%s", pageIndex, groupName);
        queryAllAccountUrl = Utils.venderFormatUrl(context, params);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, queryAllAccountUrl, false, "");
    }

    // 查询代理商
    private void queryDists(int pageIndex)
    {
        String params = Misc.printf2Str("&action=queryDists&page=%s&pagesize=10", pageIndex);
        queryDistsurl = Utils.venderFormatUrl(context, params);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, queryDistsurl, false, "电站数据加载中...");
    }

        // 查询电站业主
        private void queryPlantOwners(int pageIndex) {
            String params = Misc.printf2Str("&action=queryPlantOwners&page=%s&pagesize=10", pageIndex);
            queryPlantOwnersurl = Utils.venderFormatUrl(context, params);
            NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryPlantOwnersurl, false, "电站数据加载中...");
        }

        // 申请浏览权限
        private void QueryapplyBrowsePermission(int uid) {
            String params = Misc.printf2Str("&action=applyBrowsePermission&uid=%s", uid);
            applyBrowsePermissionurl = Utils.venderFormatUrl(context, params);
            NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, applyBrowsePermissionurl, false, "电站数据加载中...");

    }


    /**
     * First-page and later-page requests for unclassified distributors (role=2). With role 15 the
     * admin action with the chosen search type is sent instead, with no usr filter.
     */
    public void queryUnclassfiedDists(int page)
    {
        String params = Misc.printf2Str("&action=queryAccountNoGroup&page=%d&pagesize=10&role=2", page);
        if (mRole == 15) {
            params = Misc.printf2Str("&action=adminQueryUsrAccount&type=%s&page=%s&pagesize=10&role=2", searchProList.get(searchTypeIndex).getDesc(), page);
        }

        queryUnclassfiedDistsUrl = Utils.venderFormatUrl(context, params);
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryUnclassfiedDistsUrl, false, "");
    }

    /**
     * Owner counterpart of queryUnclassfiedDists, using role=0.
     */
    public void queryUnclassfiedOwners(int page)
    {
        String params = Misc.printf2Str("&action=queryAccountNoGroup&page=%d&pagesize=10&role=0", page);
        if (mRole == 15) {
            params = Misc.printf2Str("&action=adminQueryUsrAccount&type=%s&page=%s&pagesize=10&role=0", searchProList.get(searchTypeIndex).getDesc(), page);
        }

        queryUnclassfiedOwnersUrl = Utils.venderFormatUrl(context, params);
        Utils.showDialogSilently(dialog);

        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryUnclassfiedOwnersUrl, false, "");
    }



    /**
     * Start of the group chain: its groupHandler reply clears the old data and begins fetching
     * members for each group.
     */
    public void queryAccountGroup()
    {
        L.e("debug", "刷新分组");
        String params = Misc.printf2Str("&action=queryAccountGroup");
        queryGroupUrl = Utils.venderFormatUrl(context, params);
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, groupHandler, queryGroupUrl, false, "");
    }

    /**
     * Chain step: replies go to groupHandler and are filed under groupData[childIndex], so only
     * one chain request should be in flight at a time.
     */
    private void queryGroupMember(String id, String order, long page) {
        String params = Misc.printf2Str("&action=queryAccountFromGroup&id=%s&orderBy=%s&page=%d&pagesize=10", id, order, page);
        queryGroupMemberUrl = Utils.venderFormatUrl(context, params);
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, groupHandler, queryGroupMemberUrl, false, "");
    }

    /**
     * Load-more request: replies go to handler and are filed through loadMoreMap by group id, so
     * childIndex and the chain are left untouched.
     */
    private void queryMoreGroupMember(String id, String order, long page) {
        String params = Misc.printf2Str("&action=queryAccountFromGroup&id=%s&orderBy=%s&page=%d&pagesize=10", id, order, page);
        queryLoadMoreUrl = Utils.venderFormatUrl(context, params);
        loadMoreMap.put(queryLoadMoreUrl, id);
        Utils.showDialogSilently(dialog);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryLoadMoreUrl, false, "");
    }

    /**
     * Builds a list item from one account object; missing keys fall back to the opt defaults. Role
     * 2 gets the distributor label and every other role the owner label, and the vcode list is set
     * only when a dist object is present.
     */
    private Jingxiaoshangbean newInstance(JSONObject j)
    {
        Jingxiaoshangbean jingxiaoshangbean = new Jingxiaoshangbean();
        int uid = j.optInt("uid");
        String usr = j.optString("usr");
        String qname = j.optString("qname");
        boolean enable = j.optBoolean("enable");
        int role = j.optInt("role");
        String groupid = j.optString("groupid");
        String group = j.optString("group");
        String mobile = j.optString("mobile");
        String email = j.optString("email");
        String desc = j.optString("desc");
        String photo = j.optString("photo");
        jingxiaoshangbean.setGroupId(groupid);
        jingxiaoshangbean.setGroupName(group);
        jingxiaoshangbean.setMobile(mobile);
        jingxiaoshangbean.setEmail(email);
        jingxiaoshangbean.setDesc(desc);
        jingxiaoshangbean.setPhoto(photo);
        jingxiaoshangbean.setEnable(enable);
        jingxiaoshangbean.setUid(uid);
        jingxiaoshangbean.setRole(role);
        jingxiaoshangbean.setQname(qname);
        if (role == 2)
        {
            jingxiaoshangbean.setTyple(getString(R.string.jinxiaos));
        }
        else
        {
            jingxiaoshangbean.setTyple(getString(R.string.dianzhanyezhu));
        }
        JSONObject object = j.optJSONObject("dist");
        if ( object != null )
        {
            List<String> vcodes = new ArrayList<>();
            JSONArray array = object.optJSONArray("vcode");
            for ( int i = 0 ; i < array.length() ; i++ )
            {
                vcodes.add(array.optString(i));
            }
            jingxiaoshangbean.setVcode(vcodes);
        }
        jingxiaoshangbean.setUesr(usr);
        return jingxiaoshangbean;
    }



    /**
     * Dismissal errors are printed and swallowed, so a reply that arrives after the dialog's
     * window has gone does not crash the handler.
     */
    private void dismissDialog()
    {
        if ( dialog != null )
        {
            try
            {
                dialog.dismiss();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Search mode ignores pulls. The group tab is refreshed by its own pull-to-refresh listener,
     * so neither branch runs there.
     */
    @Override public void onRefresh()
    {
        if (currentMode == MODE_SEARCH)
        {
            return;
        }

        // Set before the request and cleared right after it is issued; on the group tab the flag
        // stays true.
        ConstantData.REFERSH_FAILUE_TAG = true;

        if (currentType == TYPE_DISTRIBUTOR)
        {
            unclassfiedDistPageIndex = 0;
            queryUnclassfiedDists(0);
            ConstantData.REFERSH_FAILUE_TAG = false;
        }
        else if (currentType == TYPE_OWNER)
        {
            unclassfiedOwnersPageIndex = 0;
            queryUnclassfiedOwners(0);
            ConstantData.REFERSH_FAILUE_TAG = false;
        }

    }

    @Override public void onLoadMore()
    {
        if ( currentMode == MODE_SEARCH )
        {
            // Incremented before the check. With 23 results, the first call sets the index to 1
            // and 23 < 10 is false, so page 1 is requested; the third call sets it to 3, 23 < 30
            // is true, and the spinner just stops.
            searchPageIndex++;
            if (searchResultSize < searchPageIndex * 10)
            {
                searchResultLv.stopLoadMore();
            }
            else
            {
                if (currentType == TYPE_OWNER)
                {
                    queryPlantOwnersByName(searchPageIndex, name);
                } else if (currentType == TYPE_DISTRIBUTOR) {
                    queryDistsByName(searchPageIndex, name);
                } else if ( currentType == TYPE_GROUP )
                {
                    queryAllAccount(searchPageIndex, name);
                }
            }
        }


        // A separate if, not else if; currentMode is not changed above, so only one of the two
        // blocks runs per call.
        if ( currentMode == MODE_NORMAL )
        {
            if (currentType == TYPE_OWNER)
            {
                unclassfiedOwnersPageIndex++;
                // For example, with a total of 25: index 1 gives 25 >= 10 and requests page 1,
                // index 2 gives 25 >= 20 and requests page 2, and index 3 gives 25 >= 30, which
                // fails, so the spinner stops.
                if (unclassifiedOwnersSize >= unclassfiedOwnersPageIndex * 10)
                {
                    queryUnclassfiedOwners(unclassfiedOwnersPageIndex);
                }
                else
                {
                    yezhulistView.stopLoadMore();
                }
            }
            else if (currentType == TYPE_DISTRIBUTOR)
            {
                unclassfiedDistPageIndex++;
                if (unclassifiedDistsSize >= unclassfiedDistPageIndex * 10)
                {
                    queryUnclassfiedDists(unclassfiedDistPageIndex);
                }
                else
                {
                    jingxiaolistView.stopLoadMore();
                }
            }
        }

    }
}
