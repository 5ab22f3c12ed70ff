/*
 * Shows a vendor's sub-accounts under three tabs: ungrouped plant owners, ungrouped distributors,
 * and account groups with their members. It also offers a name search and an add-group dialog.
 * Each tab's list is filled by paged HTTP requests through NetWorkUtil. Each reply comes back as a
 * Message whose what equals the hashCode of the URL that was sent, so every query method stores
 * its URL in a field for one of the two Handlers to match. Fields for the current tab, the mode
 * and per-list page indexes are shared by the click listeners, the handlers and
 * onRefresh/onLoadMore. Those fields decide which request a pull or load-more gesture sends.
 */
package com.calmeto.smartclient.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.AdddislActivity;
import com.calmeto.smartclient.GroupsManageAct;
import com.calmeto.smartclient.HomeActivi;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.VenderSubAccountManageActivity;
import com.calmeto.smartclient.VenderedadminAct;
import com.calmeto.smartclient.adapter.GroupAccountExpandableAdapter;
import com.calmeto.smartclient.adapter.GroupAccountExpandableAdapter.MyClickListener;
import com.calmeto.smartclient.adapter.JingxiaoshangAdapter;
import com.calmeto.smartclient.bean.GroupBean;
import com.calmeto.smartclient.bean.Jingxiaoshangbean;
import com.calmeto.smartclient.constant.ConstantData;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.vender.UsermanagementAct;
import com.calmeto.smartclient.xlistview.XListView;
import com.calmeto.smartclient.xlistview.XListView.IXListViewListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the XListView listener for the owner, distributor and search lists, so their pull and
 * load-more gestures all reach onRefresh and onLoadMore. Those two methods branch on currentMode
 * and currentType. The group tree uses its own pull-to-refresh listener instead.
 */
public class Venderadminfag extends Fragment implements IXListViewListener {
	/**
	 * Sent as the orderBy value of queryAccountFromGroup requests for group members.
	 */
	private static final String ORDER_BY_ASC = "ascAccountName";
	private static final String ORDER_BY_DESC = "descAccountName";
	/**
	 * Tab identifiers held in currentType and passed as the EXTRA_TYPE extra to VenderedadminAct.
	 */
	public static final int TYPE_OWNER = 1;
	public static final int TYPE_DISTRIBUTOR = 2;
	public static final int TYPE_GROUP = 3;
	/**
	 * MODE_SEARCH is set while the search result list is visible, and setTitleSelected returns to
	 * MODE_NORMAL.
	 */
	private static final int MODE_NORMAL = 1;
    private static final int MODE_SEARCH = 2;
    private static final String TAG = Venderadminfag.class.getSimpleName();
    /**
     * Results for REQUEST_CODE_MANAGEMENT reload the groups and the current ungrouped list.
     * Results for REQUEST_CODE_ADD_USER reload only the current ungrouped list.
     */
    private static final int REQUEST_CODE_MANAGEMENT = 2;
	private static final int REQUEST_CODE_ADD_USER = 5;

    private Context context;
	CustomProgressDialog dialog;
	private PullToRefreshExpandableListView groupListView;
	private TextView groupTitleTv;
	private TextView dianzhanyezhu;
	private TextView jingxiaos;
	private ImageView iv;
	private TextView guanlitv;
	private ImageView manageIv;
	private XListView jingxiaolistview;
	private XListView yezhulistview;
	private ImageView groupAddIv;
	private JingxiaoshangAdapter jingadapter;
	
	private GroupAccountExpandableAdapter groupExpandAdapter;
	
	/**
	 * groupData positions match the expandable list's group positions. childData holds each
	 * group's member list, keyed by the group id.
	 */
	private List<GroupBean> groupData = new ArrayList<GroupBean>();
	private Map<String,List<Jingxiaoshangbean>> childData = new HashMap<String,List<Jingxiaoshangbean>>();
	final private List<Jingxiaoshangbean> jingxiaodata = new ArrayList<Jingxiaoshangbean>();
	/**
	 * True only while the distributor tab is selected. It is passed to AdddislActivity under the
	 * key "usertyple".
	 */
	private boolean usertyple = false;
	private List<Jingxiaoshangbean> yezhudata = new ArrayList<Jingxiaoshangbean>();
	private JingxiaoshangAdapter yezhuadapter;
	private EditText edtext;
	private TextView sousuo;
	private RelativeLayout top_lfet, topright_view;
	private TextView jxslb;
	private List<Jingxiaoshangbean> searchResultData = new ArrayList<Jingxiaoshangbean>();
	private XListView searchResultLv;
	private JingxiaoshangAdapter searchResultAdapter;
	/**
	 * Used by the queryDistsurl and queryPlantOwnersurl reply branches. While it is true, the
	 * owner reply goes on to request distributors, and the distributor reply goes on to request
	 * groups and then clears this flag.
	 */
	private boolean isfirst = true;
	private Dialog addGroupDialog;
	/**
	 * Stored so that groupHandler can recognise the add-group reply by this URL's hashCode.
	 */
	private String addNewGroupUrl = "";
	private int currentType = TYPE_OWNER;//记录当前要显示的类型,默认为电站业主
    /**
     * MODE_SEARCH makes onLoadMore page the search results and makes onRefresh do nothing.
     */
    private int currentMode = MODE_NORMAL;
    private int uid;
    /**
     * Binds every view and configures the three lists and the search list. It then fires the first
     * page of ungrouped owners, the first page of ungrouped distributors and the group list, and
     * selects the distributor tab. The context field is already set here because onAttach runs
     * before onCreateView. Each adapter is built over a list field that the handlers later fill in
     * place.
     */
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.e("Data", "onCreateView----------------------");
		View vender_admin = inflater.inflate(R.layout.vender_admin, container, false);
		top_lfet = (RelativeLayout) vender_admin.findViewById(R.id.top_lfet);
		topright_view = (RelativeLayout) vender_admin.findViewById(R.id.topright_view);
		jingxiaos = (TextView) vender_admin.findViewById(R.id.jingxiaos);
		dianzhanyezhu = (TextView) vender_admin.findViewById(R.id.dianzhanyezhu);
		groupTitleTv = (TextView) vender_admin.findViewById(R.id.tv_group);
		jxslb = (TextView) vender_admin.findViewById(R.id.jxslb);
		jingxiaolistview = (XListView) vender_admin.findViewById(R.id.jingxiaolistview);
		guanlitv = (TextView) vender_admin.findViewById(R.id.guanlitv);
		manageIv = (ImageView) vender_admin.findViewById(R.id.iv_manage);
		iv = (ImageView) vender_admin.findViewById(R.id.iv);
		groupAddIv = (ImageView) vender_admin.findViewById(R.id.iv_add_group);
		edtext = (EditText) vender_admin.findViewById(R.id.edtext);
		sousuo = (TextView) vender_admin.findViewById(R.id.sousuo);
		top_lfet.setVisibility(View.GONE);
		yezhulistview = (XListView) vender_admin.findViewById(R.id.yezhulistview);
		searchResultLv = (XListView) vender_admin.findViewById(R.id.xlv_search_result);
		groupListView = (PullToRefreshExpandableListView) vender_admin.findViewById(R.id.pull_refresh_expandable_list);
		groupListView.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.horizontallinecolor)));
		groupListView.getRefreshableView().setDividerHeight(Utils.dip2px(getActivity(), 1));
		groupListView.getRefreshableView().setChildDivider(new ColorDrawable(getResources().getColor(R.color.horizontallinecolor)));
		groupListView.getRefreshableView().setCacheColorHint(0);
		// Only a pull from the top is enabled, so the group tree never offers its own load-more
		// gesture. More members are loaded through the adapter's load-more row instead.
		groupListView.setMode(Mode.PULL_FROM_START);
		groupListView.setEmptyView(newEmptyView());
		groupListView.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.xlistview_header_last_time) 
                + Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
        // A pull on the group tree rebuilds the whole tree from scratch through queryAccountGroup.
        groupListView.setOnRefreshListener(new OnRefreshListener<ExpandableListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				queryAccountGroup();
			}
		});
        groupListView.getRefreshableView().setOnChildClickListener(new OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// A null child marks the adapter's load-more row rather than an account. The
				// adapter gives the page to fetch for that group.
				Jingxiaoshangbean childData = (Jingxiaoshangbean)groupExpandAdapter.getChild(groupPosition, childPosition);
				if(childData==null) {
					long loadMorePageIndex = groupExpandAdapter.getLoadMorePageIndex(groupPosition, childPosition);
					// When the adapter reports -1, no request is sent and the list is only
					// redrawn.
					if(loadMorePageIndex==-1l)
						groupExpandAdapter.notifyDataSetChanged();
					else
						queryMoreGroupMember(groupData.get(groupPosition).id, ORDER_BY_ASC, loadMorePageIndex);
				}
				else
					startAccountDetailPage(childData);
				return true;
			}
		});
        groupListView.getRefreshableView().setGroupIndicator(null);
        // The group-row button opens the management screen for that group. It passes currentType,
        // which is TYPE_GROUP while the tree is visible, and the group id. Any exception from the
        // lookup is only logged.
        groupExpandAdapter = new GroupAccountExpandableAdapter(context, groupData, childData, new MyClickListener() {
			
			@Override
			public void myOnClick(int position, View v) {
				try {
					startVenderAdminAct(currentType, groupExpandAdapter.getGroup(position).id);
				} catch (Exception e) {
					Log.e(TAG, "group member manage error:"+e.toString());
				}
			}
		});
		groupListView.getRefreshableView().setAdapter(groupExpandAdapter);
		setOnclick();
		// This dialog is closed by the first reply handler that calls dismissDialog.
		dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming), R.anim.frame);
		dialog.show();
		jingadapter = new JingxiaoshangAdapter(jingxiaodata, context);
		jingxiaolistview.setAdapter(jingadapter);
		jingxiaolistview.setPullRefreshEnable(true);
		jingxiaolistview.setPullLoadEnable(true);
		jingxiaolistview.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
		jingxiaolistview.setXListViewListener(this);
		yezhuadapter = new JingxiaoshangAdapter(yezhudata, context);
		yezhulistview.setAdapter(yezhuadapter);
		yezhulistview.setPullRefreshEnable(true);
		yezhulistview.setPullLoadEnable(true);
		yezhulistview.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
		yezhulistview.setXListViewListener(this);
		searchResultAdapter = new JingxiaoshangAdapter(searchResultData, getActivity());
		searchResultLv.setAdapter(searchResultAdapter);
		// Search results start with both gestures off. The search reply branches turn load-more on
		// when the total exceeds the pages fetched so far.
		searchResultLv.setPullRefreshEnable(false);
		searchResultLv.setPullLoadEnable(false);
		searchResultLv.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
		searchResultLv.setXListViewListener(this);
		groupAddIv.setVisibility(View.GONE);
		// These three requests run in parallel. Each reply is routed by its own URL field, so each
		// list fills independently.
		queryUnclassfiedOwners(0);
		queryUnclassfiedDists(0);
		queryAccountGroup();
		// Selects the distributor tab even though currentType starts as TYPE_OWNER. The label and
		// icon below match that tab.
		setTitleSelected(TYPE_DISTRIBUTOR);
		jxslb.setText(context.getResources().getString(R.string.group_unclassified_dist));
		iv.setImageResource(R.drawable.jingxiaoshang);
		return vender_admin;
	}

	
	/**
	 * Shown by the group tree when groupData is empty.
	 */
	private View newEmptyView(){
		TextView emptyView = new TextView(context);
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setText(R.string.no_data);
		return emptyView;
	}
	
	/**
	 * Keeps the host activity as the Context used by every request, intent, dialog and adapter in
	 * this fragment.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}
	/**
	 * Re-applies the owner tab's highlight, which re-reads the skin colour from preferences and
	 * clears the search box. This happens only when the owner tab is current.
	 */
	@Override
	public void onResume() {
		if(currentType==TYPE_OWNER)
			setTitleSelected(TYPE_OWNER);
		super.onResume();
	}
	/**
	 * Resets search paging and empties the old results before a new search. It then hides all
	 * three tab lists so that only searchResultLv is visible.
	 */
	private void switchToSearchMode(){
		currentMode = MODE_SEARCH;
		searchPageIndex = 0;
		searchResultSize = 0;
		searchResultData.clear();
		searchResultAdapter.notifyDataSetChanged();
		searchResultLv.setPullLoadEnable(false);
		searchResultLv.setVisibility(View.VISIBLE);
		jingxiaolistview.setVisibility(View.GONE);
		yezhulistview.setVisibility(View.GONE);
		groupListView.setVisibility(View.GONE);
	}
	private void setOnclick() {

		groupAddIv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog();
			}
		});
		sousuo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A blank or whitespace-only query leaves search mode by re-selecting the current
				// tab. Any other query starts a search on page 0 for that tab's account kind. For
				// the group tab, the search covers all accounts.
				name = edtext.getText().toString();
				if(TextUtils.isEmpty(name.trim())){
					setTitleSelected(currentType);
				}else{
					switchToSearchMode();
					try {
						// The name field keeps the encoded form, so onLoadMore sends the same
						// encoded text for later pages. If encoding fails, the raw text is kept.
						name = URLEncoder.encode(name, "UTF-8");
					}
					catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					dialog = new CustomProgressDialog(context,getResources().getString(R.string.wanming), R.anim.frame);
					dialog.show();
					if(currentType==TYPE_DISTRIBUTOR){
						queryDistsByName(0,name);
					}else if(currentType==TYPE_OWNER){
						queryPlantOwnersByName(0,name);
					}else if(currentType==TYPE_GROUP){
						queryAllAccount(0,name);
					}
				}
			}

		});
		top_lfet.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,UsermanagementAct.class);
				startActivity(intent);
			}
		});
		
		// Opens the add-user screen, telling it through "usertyple" whether a distributor is being
		// added. A successful result reloads the current ungrouped list from page 0.
		topright_view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,AdddislActivity.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("usertyple", usertyple);
				intent.putExtras(bundle);
				startActivityForResult(intent, REQUEST_CODE_ADD_USER);
			}
		});
		jingxiaolistview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list reports positions one higher than the data index, and position 0 has no
				// item. For example, position 1 opens jingxiaodata element 0.
				if(position != 0){
					Jingxiaoshangbean bean = jingxiaodata.get(position-1);
					Intent intent = new Intent(context, VenderSubAccountManageActivity.class);
					intent.putExtra("com.calmeto.smartclient.VenderSubAccountManageActivity.EXTRA_USER", bean);
					startActivity(intent);
				}
			}
		});
		yezhulistview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(position != 0){
					Jingxiaoshangbean bean = yezhudata.get(position-1);
					Intent intent = new Intent(context, VenderSubAccountManageActivity.class);
					intent.putExtra("com.calmeto.smartclient.VenderSubAccountManageActivity.EXTRA_USER", bean);
					startActivity(intent);
				}
			}
		});
		// Uses the same one-off position mapping as the tab lists and opens the detail page for
		// the matching search result.
		searchResultLv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, 
					int position, long id) {
				if(position != 0){
					Jingxiaoshangbean itemData = searchResultData.get(position - 1);
					startAccountDetailPage(itemData);
				}
			}
		});
		// Each tab title selects its list and sets the matching section label and icon above it.
		jingxiaos.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setTitleSelected(TYPE_DISTRIBUTOR);
				jxslb.setText(context.getResources().getString(R.string.group_unclassified_dist));
				iv.setImageResource(R.drawable.jingxiaoshang);
			}
		
		});
		dianzhanyezhu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setTitleSelected(TYPE_OWNER);
				jxslb.setText(context.getResources().getString(R.string.group_unclassified_plant_owner));
				iv.setImageResource(R.drawable.yezhutitle);
			}
		});
		groupTitleTv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setTitleSelected(TYPE_GROUP);
				jxslb.setText(context.getResources().getString(R.string.group_list));
				iv.setImageResource(R.drawable.icon_group);
			}
		});
		// The text label and the icon run the same action. On the group tab they open the groups
		// manager. Otherwise they open VenderedadminAct for the current tab with no group id.
		guanlitv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(currentType==TYPE_GROUP){
					startGroupsManageAct();
				}else{
					startVenderAdminAct(currentType);
				}
			}
		});
		manageIv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(currentType==TYPE_GROUP){
					startGroupsManageAct();
				}else{
					startVenderAdminAct(currentType);
				}
			}
		});
	}

	/**
	 * Builds a new add-group dialog on each call and stores it in addGroupDialog. The add-group
	 * reply uses that field to close the dialog after a success.
	 */
	private void showDialog() {
		addGroupDialog = new Dialog(getActivity(), R.style.MessageDialog);
		View view = View.inflate(context, R.layout.dialog_group_add, null);
		Button confirmBtn = (Button) view.findViewById(R.id.btn_confirm);
		Button cancelBtn = (Button)view.findViewById(R.id.btn_cancel);
		final EditText groupNameEt = (EditText)view.findViewById(R.id.et_group_name);
		confirmBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Blank names are rejected with a toast, and the dialog stays open. Otherwise the
				// trimmed name is sent.
				if(groupNameEt != null){
					String groupName = groupNameEt.getText().toString().trim();
					if(TextUtils.isEmpty(groupName)){
						Utils.showToast(context, R.string.group_name_not_empty_tip);
					}else{
						addNewGroup(groupName);
					}
				}
			}
		});
		cancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(addGroupDialog!=null)
					addGroupDialog.dismiss();
			}
		});
		addGroupDialog.setContentView(view);
		addGroupDialog.show();
	}
	/**
	 * Uses REQUEST_CODE_MANAGEMENT, so a RESULT_OK from the groups manager reloads the groups.
	 */
	private void startGroupsManageAct(){
		Intent intent = new Intent(context, GroupsManageAct.class);
		startActivityForResult(intent, REQUEST_CODE_MANAGEMENT);
	}
	private void startVenderAdminAct(int groupType){
		startVenderAdminAct(groupType, null);
	}
	/**
	 * The group id extra is added only when one is given. The tab-level management entry passes
	 * null, while the group-row button passes the id.
	 */
	private void startVenderAdminAct(int groupType,String groupId){
		Intent intent = new Intent(context, VenderedadminAct.class);
		intent.putExtra("com.calmeto.smartclient.VenderedadminAct.EXTRA_TYPE", groupType);
		if(groupId!=null)
			intent.putExtra("com.calmeto.smartclient.VenderedadminAct.EXTRA_GROUP_ID", groupId);
		startActivityForResult(intent, REQUEST_CODE_MANAGEMENT);
	}
	/**
	 * Acts only on RESULT_OK. Both request codes restart the current tab's ungrouped list from
	 * page 0, and the page-0 reply clears the old rows. Only the management code also reloads the
	 * group tree.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK){
			if(requestCode==REQUEST_CODE_MANAGEMENT&&resultCode==Activity.RESULT_OK){
				queryAccountGroup();
				if(currentType==TYPE_DISTRIBUTOR){
					unclassfiedDistPageIndex = 0;
					queryUnclassfiedDists(unclassfiedDistPageIndex);
				}else if(currentType==TYPE_OWNER){
					unclassfiedOwnersPageIndex = 0;
					queryUnclassfiedOwners(unclassfiedOwnersPageIndex);
				}
			}else if(requestCode==REQUEST_CODE_ADD_USER&&resultCode==Activity.RESULT_OK){
				if(currentType==TYPE_DISTRIBUTOR){
					unclassfiedDistPageIndex = 0;
					queryUnclassfiedDists(unclassfiedDistPageIndex);
				}else if(currentType==TYPE_OWNER){
					unclassfiedOwnersPageIndex = 0;
					queryUnclassfiedOwners(unclassfiedOwnersPageIndex);
				}
			}
		}
	}
	/**
	 * Opens the sub-account screen with the whole bean as the EXTRA_USER extra.
	 */
	private void startAccountDetailPage(Jingxiaoshangbean data){
		Intent intent = new Intent(context, VenderSubAccountManageActivity.class);
		intent.putExtra("com.calmeto.smartclient.VenderSubAccountManageActivity.EXTRA_USER", data);
		startActivity(intent);
	}
	/**
	 * Reads the stored skin index from the "venderSkinData" preference, treating a missing or
	 * empty value as 0. It returns the matching entry of ConstantData.skinResource. A value that
	 * is not a number would throw from parseInt.
	 */
	private int getSkinData() {
		int posi;
		String skinposi = SharedPreferencesUtils.get(context,
				"venderSkinData");
		if (TextUtils.isEmpty(skinposi)) {
			posi = 0;
		} else {
			posi = Integer.parseInt(skinposi);
		}
		return ConstantData.skinResource[posi];
	}
	/**
	 * Switches to the given tab in normal mode. The chosen title gets the skin background and
	 * white text, while the others become transparent with green text. Only that tab's list is
	 * shown, and the search box and search results are cleared and hidden. In the group tab, the
	 * add-group icon replaces the add-user button.
	 */
	private void setTitleSelected(int type){
		currentType = type;
		currentMode = MODE_NORMAL;
		int bgColor = 0;
		bgColor = getSkinData();
		dianzhanyezhu.setBackgroundResource(type==TYPE_OWNER?bgColor:android.R.color.transparent);
		jingxiaos.setBackgroundResource(type==TYPE_DISTRIBUTOR?bgColor:android.R.color.transparent);
		groupTitleTv.setBackgroundResource(type==TYPE_GROUP?bgColor:android.R.color.transparent);
		bgColor = getResources().getColor(R.color.white);
		dianzhanyezhu.setTextColor(type==TYPE_OWNER?bgColor:getResources().getColor(R.color.green));
		jingxiaos.setTextColor(type==TYPE_DISTRIBUTOR?bgColor:getResources().getColor(R.color.green));
		groupTitleTv.setTextColor(type==TYPE_GROUP?bgColor:getResources().getColor(R.color.green));
		yezhulistview.setVisibility(type==TYPE_OWNER?View.VISIBLE:View.GONE);
		jingxiaolistview.setVisibility(type==TYPE_DISTRIBUTOR?View.VISIBLE:View.GONE);
		groupListView.setVisibility(type==TYPE_GROUP?View.VISIBLE:View.GONE);
		edtext.setText("");
		searchResultLv.setVisibility(View.GONE);
		usertyple = type==TYPE_DISTRIBUTOR?true:false;
		groupAddIv.setVisibility(type==TYPE_GROUP?View.VISIBLE:View.GONE);
		topright_view.setVisibility(type==TYPE_GROUP?View.GONE:View.VISIBLE);
	}
	/**
	 * Shows the progress dialog and sends the URL-encoded name as groupName. The reply is handled
	 * in groupHandler, matched through addNewGroupUrl.
	 */
	private void addNewGroup(String name){
		dialog = new CustomProgressDialog(context,getResources().getString(R.string.wanming), R.anim.frame);
		dialog.show();
		String dstName = "";
		try {
			dstName = URLEncoder.encode(name, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String postfix = Misc.printf2Str("&action=addAccountGroup&groupName=%s", dstName);
		addNewGroupUrl = Utils.venderfomaturl(context, postfix);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, groupHandler, addNewGroupUrl, false, "");
	}
	/**
	 * Each query method overwrites its URL field before sending, and the handlers compare msg.what
	 * with these fields' hashCodes. So each field only recognises the most recent request of its
	 * kind.
	 */
	private String queryPlantOwnersByNameUrl = "";
	private String queryAllAccountUrl = "";
	private String queryDistsByNameUrl = "";
	private int distpage = 0;
	private int ownerpage = 0;
	private int unclassfiedDistPageIndex = 0;//未分组的经销商分页索引
	private int unclassfiedOwnersPageIndex = 0;//未分组的电站业主分页索引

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
	 * Maps each pending load-more URL to the id of the group it pages. The reply branch in handler
	 * uses this map to find which group's member list to extend.
	 */
	private HashMap<String, String> loadMoreMap = new HashMap<String, String>();
	/**
	 * Index in groupData of the group whose first page of members is being fetched. The member
	 * replies step it from 0 up to the last group, one request at a time.
	 */
	private int childIndex = 0;
	/**
	 * Handles the group list, the sequential first-page member loads and the add-group reply.
	 * Load-more member replies are sent to handler instead.
	 */
	private Handler groupHandler = new Handler() {
		public void handleMessage(Message msg) {
			// A fresh group list clears the groups, the member lists, the pending load-more
			// entries and childIndex before parsing. A parse failure therefore leaves an empty
			// tree.
			if (msg.what == queryGroupUrl.hashCode()) {
				try {
					groupData.clear();
					childData.clear();
					loadMoreMap.clear();
					childIndex = 0;
					JSONObject obj = new JSONObject(msg.obj.toString());
					if (obj.optString("desc").equals("ERR_NONE")) {
						JSONObject objdat = obj.optJSONObject("dat");
						JSONArray groupArray = objdat.optJSONArray("group");
						for(int i=0;i<groupArray.length();i++){
							JSONObject groupObj = groupArray.optJSONObject(i);
							String id = groupObj.optString("id");
							String name = groupObj.optString("name");
							long memberCount = groupObj.optLong("memberCount");
							GroupBean groupBean = new GroupBean();
							groupBean.id = id;
							groupBean.name = name;
							groupBean.memberCount = memberCount;
							groupData.add(groupBean);
						}
					}
					// With groups present, the member chain starts at group 0 and keeps the pull
					// header open until the last group answers. With none, the header is closed
					// here and its time label updated.
					if(groupData.size()>0)
						queryGroupMember(groupData.get(childIndex).id, ORDER_BY_ASC, 0);
					else{
						groupListView.onRefreshComplete();
						groupListView.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.xlistview_header_last_time) 
			                    + Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
					}
					groupExpandAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					Log.e(TAG, ""+e.toString());
					groupListView.onRefreshComplete();
					groupExpandAdapter.notifyDataSetChanged();
				}finally{
					dismissDialog();
				}
			}else if(msg.what==queryGroupMemberUrl.hashCode()){
				try {
					JSONObject obj = new JSONObject(msg.obj.toString());
					List<Jingxiaoshangbean> childList = childData.get(groupData.get(childIndex).id);
					if(childList==null){
						childList = new ArrayList<Jingxiaoshangbean>();
						childData.put(groupData.get(childIndex).id, childList);
					}
					if (obj.optString("desc").equals("ERR_NONE")) {
						JSONObject objdat = obj.optJSONObject("dat");
						JSONArray accountArray = objdat.optJSONArray("account");
						for(int j = 0; j<accountArray.length();j++){
							Jingxiaoshangbean bean = newInstance(accountArray.getJSONObject(j));
							childList.add(bean);
						}
						// Moves to the next group and requests its first page. For example, with 3
						// groups the replies for indexes 0 and 1 each send one more request, and
						// the reply for index 2 ends the chain and refreshes the tree.
						if(groupData.size()>childIndex+1){
							childIndex++;
							queryGroupMember(groupData.get(childIndex).id, ORDER_BY_ASC, 0);
						}
						else{
							groupListView.onRefreshComplete();
							groupListView.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.xlistview_header_last_time) 
				                    + Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
							groupExpandAdapter.notifyDataSetChanged();
							dismissDialog();
						}
					}
					else{
						// A reply without ERR_NONE still moves the chain on, so the remaining
						// groups are still requested.
						if(groupData.size()>childIndex+1){
							childIndex++;
							queryGroupMember(groupData.get(childIndex).id, ORDER_BY_ASC, 0);
						}
						else{
							groupListView.onRefreshComplete();
							groupListView.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.xlistview_header_last_time) 
				                    + Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
							groupExpandAdapter.notifyDataSetChanged();
						}
					}
				} catch (Exception e) {
					Log.e(TAG, ""+e.toString());
					groupListView.onRefreshComplete();
					groupExpandAdapter.notifyDataSetChanged();
				}finally{
					dismissDialog();
				}
			}else if(msg.what==addNewGroupUrl.hashCode()){
				try {
					JSONObject obj = new JSONObject(msg.obj.toString());
					if (obj.optString("desc").equals("ERR_NONE")) {
						if(addGroupDialog!=null&&addGroupDialog.isShowing()){
							addGroupDialog.dismiss();
						}
						queryAccountGroup();
					}else{
						Utils.showToast(context, R.string.group_add_fail_tip);
					}
				} catch (Exception e) {
					Log.e(TAG, ""+e.toString());
				}finally{
					dismissDialog();
				}
			}
		}
	};
	/**
	 * Handles the paged owner, distributor and search lists, the browse-permission reply and
	 * load-more pages for group members. Each branch matches msg.what against a stored URL's
	 * hashCode. Anything unmatched falls to the last branch, which looks it up in loadMoreMap.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Appends distributors without clearing the list and records the total in alldistsize.
			// Pull-load turns off once the pages fetched reach the total. For example, with a
			// total of 25, page 1 covers 20 and stays on, and page 2 covers 30 and turns it off.
			if (msg.what == queryDistsurl.hashCode()) {
				try {
					JSONObject obj = new JSONObject(msg.obj.toString());

					if (obj.optString("desc").equals("ERR_NONE")) {
						jingxiaolistview.stopLoadMore();
						jingxiaolistview.stopRefresh();
						JSONObject obj1 = obj.optJSONObject("dat");
						alldistsize = obj1.optInt("total");
						JSONArray array = obj1.optJSONArray("dist");
						for (int i = 0; i < array.length(); i++) {
							JSONObject ob = array.optJSONObject(i);
							Jingxiaoshangbean bean = newInstance(ob);
							jingxiaodata.add(bean);
						}
						if (alldistsize <= (distpage + 1) * 10) {
							jingxiaolistview.setPullLoadEnable(false);
						}
						Log.e("dwb", "jingxiaodata.size:" + jingxiaodata.size());
					}
					jingadapter.notifyDataSetChanged();
					
					// During the first run, the group request is chained here instead of closing
					// the dialog, and isfirst is cleared.
					if(isfirst){
						
						queryAccountGroup();
						isfirst=false;
					}else{
						
						dismissDialog();
					}
					
					
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("dwb", "出异常了");
				}
			} else if (queryPlantOwnersurl.hashCode() == msg.what) {

				try {
					JSONObject obj = new JSONObject(msg.obj.toString());
					yezhulistview.stopLoadMore();
					yezhulistview.stopRefresh();
					if (obj.optString("desc").equals("ERR_NONE")) {
						JSONObject obj1 = obj.optJSONObject("dat");
						allownersize = obj1.optInt("total");
						JSONArray array1 = obj1.optJSONArray("plantOwner");
						for (int i = 0; i < array1.length(); i++) {
							JSONObject ob = array1.optJSONObject(i);
							Jingxiaoshangbean bean = newInstance(ob);
							yezhudata.add(bean);

						}

					}
					yezhuadapter.notifyDataSetChanged();

					dismissDialog();
					if (allownersize <= (ownerpage + 1) * 10) {

						yezhulistview.setPullLoadEnable(false);
					}
					if(isfirst){
						queryDists(distpage);
					}else{
						dismissDialog();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (applyBrowsePermissionurl.hashCode() == msg.what) {
				try {
					JSONObject obj = new JSONObject(msg.obj.toString());
					if (obj.optString("desc").equals("ERR_NONE")) {
						SharedPreferencesUtils.setData(context, "token", obj
								.optJSONObject("dat").optString("token"));
						SharedPreferencesUtils.setData(context, "secret", obj
								.optJSONObject("dat").optString("secret"));
						SharedPreferencesUtils.setData(context, "dat", obj
								.optString("dat").toString());
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putBoolean("canback", true);
						bundle.putInt("qid", uid);
						intent.putExtras(bundle);
						intent.setClass(context, HomeActivi.class);
						context.startActivity(intent);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					dismissDialog();
				}
			}else if(msg.what == queryPlantOwnersByNameUrl.hashCode()){
				try {
					JSONObject obj = new JSONObject(msg.obj.toString());
					searchResultLv.stopLoadMore();
					searchResultLv.stopRefresh();
					if (obj.optString("desc").equals("ERR_NONE")) {
						JSONObject obj1 = obj.optJSONObject("dat");
						searchResultSize = obj1.optInt("total");
						JSONArray array1 = obj1.optJSONArray("plantOwner");
						for (int i = 0; i < array1.length(); i++) {
							JSONObject ob = array1.optJSONObject(i);
							Jingxiaoshangbean bean = newInstance(ob);
							searchResultData.add(bean);
						}
					}
					if(searchResultSize<=(searchPageIndex+1)*10)
						searchResultLv.setPullLoadEnable(false);
					else
						searchResultLv.setPullLoadEnable(true);
					searchResultAdapter.notifyDataSetChanged();
					dismissDialog();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(msg.what==queryDistsByNameUrl.hashCode()){
				try {
					JSONObject obj = new JSONObject(msg.obj.toString());

					if (obj.optString("desc").equals("ERR_NONE")) {
						searchResultLv.stopLoadMore();
						searchResultLv.stopRefresh();
						JSONObject obj1 = obj.optJSONObject("dat");
						searchResultSize = obj1.optInt("total");
						JSONArray array = obj1.optJSONArray("dist");
						for (int i = 0; i < array.length(); i++) {
							JSONObject ob = array.optJSONObject(i);
							Jingxiaoshangbean bean = newInstance(ob);
							searchResultData.add(bean);
						}
						if (searchResultSize <= (searchPageIndex + 1) * 10) {
							searchResultLv.setPullLoadEnable(false);
						}else{
							searchResultLv.setPullLoadEnable(true);
						}
					}
					searchResultAdapter.notifyDataSetChanged();
					dismissDialog();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("dwb", "出异常了");
				}
			}else if(msg.what == queryAllAccountUrl.hashCode()){
				try {
					JSONObject obj = new JSONObject(msg.obj.toString());
					searchResultLv.stopLoadMore();
					searchResultLv.stopRefresh();
					if (obj.optString("desc").equals("ERR_NONE")) {
						JSONObject obj1 = obj.optJSONObject("dat");
						searchResultSize = obj1.optInt("total");
						JSONArray array1 = obj1.optJSONArray("account");
						for (int i = 0; i < array1.length(); i++) {
							JSONObject ob = array1.optJSONObject(i);
							Jingxiaoshangbean bean = newInstance(ob);
							searchResultData.add(bean);
						}
					}
					searchResultAdapter.notifyDataSetChanged();
					dismissDialog();
					if(searchResultSize<=(searchPageIndex+1)*10)
						searchResultLv.setPullLoadEnable(false);
					else
						searchResultLv.setPullLoadEnable(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(msg.what == queryUnclassfiedDistsUrl.hashCode()){
				try {
					JSONObject obj = new JSONObject(msg.obj.toString());
					jingxiaolistview.stopLoadMore();
					jingxiaolistview.stopRefresh();
					// Clearing here, rather than when the request is sent, keeps the old rows
					// visible until the new first page arrives.
					if(unclassfiedDistPageIndex==0)
						jingxiaodata.clear();
					if (obj.optString("desc").equals("ERR_NONE")) {
						JSONObject obj1 = obj.optJSONObject("dat");
						unclassifiedDistsSize = obj1.optInt("total");
						JSONArray array = obj1.optJSONArray("account");
						for (int i = 0; i < array.length(); i++) {
							JSONObject ob = array.optJSONObject(i);
							Jingxiaoshangbean bean = newInstance(ob);
							jingxiaodata.add(bean);
						}
					}
					if(unclassifiedDistsSize<=(unclassfiedDistPageIndex+1)*10)
						jingxiaolistview.setPullLoadEnable(false);
					else
						jingxiaolistview.setPullLoadEnable(true);
					Log.e("dwb", "jingxiaodata.size:" + jingxiaodata.size());
					jingadapter.notifyDataSetChanged();
					
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("dwb", "出异常了");
				}finally{
					dismissDialog();
				}
			}else if(msg.what == queryUnclassfiedOwnersUrl.hashCode()){
				try {
					JSONObject obj = new JSONObject(msg.obj.toString());
					yezhulistview.stopLoadMore();
					yezhulistview.stopRefresh();
					if(unclassfiedOwnersPageIndex==0)
						yezhudata.clear();
					if (obj.optString("desc").equals("ERR_NONE")) {
						JSONObject obj1 = obj.optJSONObject("dat");
						unclassifiedOwnersSize = obj1.optInt("total");
						JSONArray array1 = obj1.optJSONArray("account");
						for (int i = 0; i < array1.length(); i++) {
							JSONObject ob = array1.optJSONObject(i);
							Jingxiaoshangbean bean = newInstance(ob);
							yezhudata.add(bean);
						}
					}
					yezhuadapter.notifyDataSetChanged();
					dismissDialog();
					if(unclassifiedOwnersSize<=(unclassfiedOwnersPageIndex+1)*10)
						yezhulistview.setPullLoadEnable(false);
					else
						yezhulistview.setPullLoadEnable(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				try {
					JSONObject obj = new JSONObject(msg.obj.toString());
					String groupId = null;
					Iterator<Entry<String, String>> iterator = loadMoreMap.entrySet().iterator();
					while (iterator.hasNext()) {
						Entry<String, String> next = iterator.next();
						String key = next.getKey();
						if(key!=null&&msg.what==key.hashCode()&&next.getKey().equals(queryLoadMoreUrl)){
							groupId = next.getValue();
							iterator.remove();								
						}
					}
					if(groupId==null)
						return;
					// New members are appended to the group's existing list, which is created if
					// the group had none.
					List<Jingxiaoshangbean> childList = childData.get(groupId);
					if(childList==null){
						childList = new ArrayList<Jingxiaoshangbean>();
						childData.put(groupId, childList);
					}
					if (obj.optString("desc").equals("ERR_NONE")) {
						JSONObject objdat = obj.optJSONObject("dat");
						JSONArray accountArray = objdat.optJSONArray("account");
						for(int j = 0; j<accountArray.length();j++){
							JSONObject accountObj = accountArray.optJSONObject(j);
							Jingxiaoshangbean bean = newInstance(accountObj);
							childList.add(bean);
						}
						groupExpandAdapter.notifyDataSetChanged();
						dismissDialog();
					}
					else{
						groupExpandAdapter.notifyDataSetChanged();
						dismissDialog();
					}
				} catch (Exception e) {
					Log.e(TAG, "load more query error:"+e.toString());
					groupExpandAdapter.notifyDataSetChanged();
				}
			}
		};
	};
	/**
	 * Totals from the last reply of each list type, compared with page index × 10 to decide
	 * whether more pages exist.
	 */
	private int searchPageIndex = 0;
	private int searchResultSize = 0;
	private int alldistsize;
	private int allownersize;
	private int unclassifiedDistsSize;
	private int unclassifiedOwnersSize;



	/**
	 * All by-name searches request 10 rows per page, with name already URL-encoded by the search
	 * click. The reply goes to handler and is matched through the URL field set here.
	 */
	private void queryPlantOwnersByName(int p, String name) {
		String postfix = Misc.printf2Str("&action=queryPlantOwners&page=%s&pagesize=10&usr=%s", p,name);
		queryPlantOwnersByNameUrl = Utils.venderfomaturl(context, postfix);
		Log.e("Data", "模糊查询电站业主----"+queryPlantOwnersByNameUrl);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, queryPlantOwnersByNameUrl, false,"");
	}
	private void queryAllAccount(int p,String name){
		String postfix = Misc.printf2Str("&action=webQueryAccounts&page=%s&pagesize=10&usr=%s", p,name);
		queryAllAccountUrl = Utils.venderfomaturl(context, postfix);
		Log.e("Data", "分组查询-----"+queryAllAccountUrl);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, queryAllAccountUrl, false,"");
	}
	private void queryDistsByName(int p, String name) {
		String postfix = Misc.printf2Str("&action=queryDists&page=%s&pagesize=10&usr=%s", p,name);
		queryDistsByNameUrl = Utils.venderfomaturl(context, postfix);
		Log.e("Data",
				"queryDistsByNameUrl根据管理员名模糊查询--------"
						+ queryDistsByNameUrl);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler, queryDistsByNameUrl, false,"");
	}
	private void queryDists(int p) {
		String postfix = Misc.printf2Str("&action=queryDists&page=%s&pagesize=10", p);
		queryDistsurl = Utils.venderfomaturl(context, postfix);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context,
				handler, queryDistsurl, false, "电站数据加载中...");
	}
	
	private void queryPlantOwners(int p) {
		
		String postfix = Misc.printf2Str("&action=queryPlantOwners&page=%s&pagesize=10", p);
		queryPlantOwnersurl = Utils.venderfomaturl(context, postfix);
		Log.e("Data", "获取电站业主列表----"+queryPlantOwnersurl);
		NetWorkUtil.getInstance()
				.startOneHttpRequestWithParams(context, handler,
						queryPlantOwnersurl, false, "电站数据加载中...");
	}
	private void QueryapplyBrowsePermission(int uid) {
		
		String postfix = Misc.printf2Str("&action=applyBrowsePermission&uid=%s", uid);
		applyBrowsePermissionurl = Utils.venderfomaturl(context, postfix);
		
		NetWorkUtil
				.getInstance()
				.startOneHttpRequestWithParams(context, handler,
						applyBrowsePermissionurl, false, "电站数据加载中...");
	}
	/**
	 * Ungrouped accounts are fetched with queryAccountNoGroup. role=2 requests distributors, and
	 * role=0 below requests plant owners, which matches the role check in newInstance.
	 */
	private void queryUnclassfiedDists(int pageIndex){
		String postfix = Misc.printf2Str("&action=queryAccountNoGroup&page=%d&pagesize=10&role=2",pageIndex);
		queryUnclassfiedDistsUrl = Utils.venderfomaturl(context, postfix);
		Log.e("Data", "查询未分组管理员帐号列表---"+queryUnclassfiedDistsUrl);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryUnclassfiedDistsUrl, false, "");
	}
	private void queryUnclassfiedOwners(int pageIndex){
		String postfix = Misc.printf2Str("&action=queryAccountNoGroup&page=%d&pagesize=10&role=0",pageIndex);
		queryUnclassfiedOwnersUrl = Utils.venderfomaturl(context, postfix);
		Log.e("Data", "查询未分组电站业主列表----"+queryUnclassfiedOwnersUrl);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryUnclassfiedOwnersUrl, false, "");
	}
	/**
	 * Requests the group list. Its reply in groupHandler clears the tree and then chains member
	 * requests for every group.
	 */
	public void queryAccountGroup(){
		Log.e("debug", "刷新分组");
		String postfix = Misc.printf2Str("&action=queryAccountGroup");
		queryGroupUrl = Utils.venderfomaturl(context, postfix);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, groupHandler, queryGroupUrl, false, "");
	}
	/**
	 * Sets queryGroupMemberUrl before sending, and groupHandler assigns the reply to
	 * groupData[childIndex].
	 */
	private void queryGroupMember(String groupId,String orderBy,long page){
		String postfix = Misc.printf2Str("&action=queryAccountFromGroup&id=%s&orderBy=%s&page=%d&pagesize=10",groupId,orderBy,page);
		queryGroupMemberUrl = Utils.venderfomaturl(context, postfix);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, groupHandler, queryGroupMemberUrl, false, "");
	}
	/**
	 * Records the URL and group id in loadMoreMap before sending. The reply is routed to handler
	 * and resolved through that map.
	 */
	private void queryMoreGroupMember(String groupId,String orderBy,long page){
		String postfix = Misc.printf2Str("&action=queryAccountFromGroup&id=%s&orderBy=%s&page=%d&pagesize=10",groupId,orderBy,page);
		queryLoadMoreUrl = Utils.venderfomaturl(context, postfix);
		loadMoreMap.put(queryLoadMoreUrl, groupId);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryLoadMoreUrl, false, "");
	}
	/**
	 * Builds an account bean from one JSON object, using the optX defaults for missing keys. The
	 * type label is the distributor string for role 2 and the plant-owner string for any other
	 * role.
	 */
	private Jingxiaoshangbean newInstance(JSONObject obj){

		Jingxiaoshangbean bean = new Jingxiaoshangbean();
		int uid = obj.optInt("uid");
		String uesr = obj.optString("usr");
		String qname = obj.optString("qname");
		boolean enable = obj.optBoolean("enable");
		int role = obj.optInt("role");
		String groupId = obj.optString("groupid");
		String groupName = obj.optString("group");
		String mobile = obj.optString("mobile");
		String email = obj.optString("email");
		String desc = obj.optString("desc");
		String photo = obj.optString("photo");
		bean.setGroupId(groupId);
		bean.setGroupName(groupName);
		bean.setMobile(mobile);
		bean.setEmail(email);
		bean.setDesc(desc);
		bean.setPhoto(photo);
		bean.setEnable(enable);
		bean.setUid(uid);
		bean.setRole(role);
		bean.setQname(qname);
		if(role == 2){
			bean.setTyple(getString(R.string.jinxiaos));
		}else{
			bean.setTyple(getString(R.string.dianzhanyezhu));
		}
		// The vcode list is set only when a "dist" object is present, copying each entry of its
		// "vcode" array as a string.
		JSONObject vendor = obj.optJSONObject("dist");
		if(vendor!=null){
			List<String> data = new ArrayList<String>();
			JSONArray vcode = vendor.optJSONArray("vcode");
			for(int j=0;j<vcode.length();j++){
				String s = vcode.optString(j);
				data.add(s);
			}
			bean.setVcode(data);
		}
		bean.setUesr(uesr);
		return bean;
	}
	/**
	 * Safe to call several times, and any exception from dismiss is caught and printed. This lets
	 * the reply handlers call it from finally blocks without further checks.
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
     * Pull-to-refresh on the owner or distributor list restarts that list at page 0. In search
     * mode and in the group tab, nothing is requested.
     */
    @Override
    public void onRefresh() {
        if (currentMode != MODE_SEARCH) {
            if (currentType==TYPE_DISTRIBUTOR) {
                unclassfiedDistPageIndex = 0;
				queryUnclassfiedDists(unclassfiedDistPageIndex);
            }else if(currentType==TYPE_OWNER){
                unclassfiedOwnersPageIndex = 0;
                queryUnclassfiedOwners(unclassfiedOwnersPageIndex);
            }
        }
    }

    /**
     * In search mode, advances the search page and queries the current tab's kind with the stored
     * encoded name. In normal mode, it advances the current tab's ungrouped page index.
     */
    @Override
    public void onLoadMore() {
        if (currentMode == MODE_SEARCH) {
            searchPageIndex = searchPageIndex + 1;
            // For example, with 25 results, page 2 is still requested because 25 is not below 20.
            // Page 3 stops here without a request.
            if (searchResultSize < searchPageIndex * 10) {
                searchResultLv.stopLoadMore();
                return;
            }
            if (currentType == TYPE_OWNER) {
                queryPlantOwnersByName(searchPageIndex, name);
            }else if(currentType==TYPE_DISTRIBUTOR){
                queryDistsByName(searchPageIndex, name);
            }else if(currentType==TYPE_GROUP){
            	queryAllAccount(searchPageIndex, name);
            }
            return;
        }
        if(currentMode==MODE_NORMAL){
			if(currentType==TYPE_OWNER){
				unclassfiedOwnersPageIndex = unclassfiedOwnersPageIndex + 1;
				// For example, with 25 ungrouped owners, moving to page 2 passes because 25 is at
				// least 20. Moving to page 3 fails because 25 is below 30, so only the load-more
				// footer is stopped.
				if(unclassifiedOwnersSize >= unclassfiedOwnersPageIndex*10){
					queryUnclassfiedOwners(unclassfiedOwnersPageIndex);
				}else{
					yezhulistview.stopLoadMore();
				}
			}
			else if (currentType==TYPE_DISTRIBUTOR) {
				unclassfiedDistPageIndex = unclassfiedDistPageIndex + 1;
				if (unclassifiedDistsSize >= unclassfiedDistPageIndex * 10) {
					queryUnclassfiedDists(unclassfiedDistPageIndex);
				}else{
					jingxiaolistview.stopLoadMore();
				}
			}
        }
    }
}
