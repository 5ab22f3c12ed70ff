/*
 * Shows one of two document lists, chosen once in initData from the IS_DOC extra. In document
 * mode, queryOnlineDocList fetches pages of ten and appends them to docOnlineList; search,
 * pull-to-refresh and load-more reset or advance the shared page counter. In advisory mode,
 * queryDocTypeList walks the type pages until it finds the type named by the pro_advisory_type
 * string, and its onAfter then calls queryAdvisoryList to load that type's documents into
 * advisoryList. Tapping a row opens a detail or link screen. The back button finishes the screen,
 * and the submit and advisory controls open AdvisoryActivity with the user info.
 */
package com.calmeto.smartclient.feedBack.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.feedBack.adapter.CommmonRecDivider;
import com.calmeto.smartclient.adapter.QuickAdapter;
import com.calmeto.commonlib.listener.RecyclerViewClickListener;
import com.calmeto.smartclient.bean.Userinfo;
import com.calmeto.smartclient.custom.EmoticonsFilter;
import com.calmeto.smartclient.databinding.ActivityDocLayoutBinding;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.feedBack.NetUtils;
import com.calmeto.smartclient.feedBack.adapter.DocExpandRecyclerAdapter;
import com.calmeto.smartclient.feedBack.bean.DocAdvisoryListBean;
import com.calmeto.smartclient.feedBack.bean.DocBean;
import com.calmeto.smartclient.feedBack.bean.DocChildBean;
import com.calmeto.smartclient.feedBack.bean.DocOnlineListBean;
import com.calmeto.smartclient.feedBack.bean.DocTypeListBean;
import com.calmeto.smartclient.feedBack.bean.QuestionTypeBean;
import com.calmeto.smartclient.feedBack.net.DocListCallback;
import com.calmeto.smartclient.utils.KeyBoardUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class DocActivity extends MyViewBindDingBaseActivity<ActivityDocLayoutBinding> {

    /**
     * Read from the USER_FEED_BACK extra and forwarded to DocDetailActivity and AdvisoryActivity;
     * stays null when the intent carries no extras.
     */
    private Userinfo userinfo;

    TextView titleTv;
    //搜索的编辑控件
    EditText searchEt;
    //专业顾问文字提示
    TextView advisoryTipsTv;
    //专业顾问提交文本框
    TextView submitTv;
    //添加专业顾问按钮
    Button advisoryBtn;
    //列表控件
    RecyclerView recyclerView;

    /**
     * Bundle key under which userinfo is passed to DocDetailActivity.
     */
    public static final String PARAM_USER = "PARAM_USER";


    SmartRefreshLayout refreshLayout;

    //是否是在线文档
    boolean isDoc = false;

    /**
     * Bundle key used with two value types: a URL string for DocLinkActivity and a DocBean
     * parcelable for DocDetailActivity.
     */
    public static final String PARAM_LINK = "paramLink";



    //专业顾问章节
    private List<QuestionTypeBean> proAdvisoryList;

    //章节列表专用自定义
    DocExpandRecyclerAdapter proAdvisoryAdapter;


    //专业顾问章节内容列表
    private List<DocChildBean> advisoryList;

    //专业顾问列表适配器
    QuickAdapter advisoryAdapter;

    //文档类型列表总数
    private int total = 0;

    /**
     * Zero-based page index shared by both paged queries, ten items per page; search and refresh
     * reset it to 0, while load-more and the type-page walk raise it.
     */
    private int page = 0;

    //最近一次查询的标题，加载更多时沿用
    private String searchTitle;

    //对应的专业顾问章节id
    private int proAdvisoryId = 0;

    //当前查询的专业顾问章节索引
    private int docIndex = 0;
    @Override
    protected ActivityDocLayoutBinding getBindingClass() {
        return ActivityDocLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_doc_layout;
    }


    /**
     * Must run before anything else in initData, because every later step reads these view fields.
     */
    private void initView() {
        titleTv = binding.titleLayout.titleCenterTv;
        searchEt = binding.docSearchEt;
        advisoryBtn = binding.advisoryBtn;
        recyclerView = binding.recyclerView;
        advisoryTipsTv = binding.advisoryTvTips;
        submitTv = binding.submitTv;
        refreshLayout = binding.refreshLayout;
    }

    //在线文档列表
    private List<DocBean> docOnlineList;

    //在线文档列表专用适配器
    QuickAdapter onLineAdapter;

    private void initListener() {
        binding.titleLayout.back.setOnClickListener(this::setOnClickListener);
        submitTv.setOnClickListener(this::setOnClickListener);
        advisoryBtn.setOnClickListener(this::setOnClickListener);
    }

    @Override
    protected void initData() {

        initView();

        initListener();

        // With no intent or no extras, isDoc stays false, so the screen falls into advisory mode.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                userinfo = bundle.getParcelable("USER_FEED_BACK");
                isDoc = bundle.getBoolean("IS_DOC",false);

            }
        }

        // Only one of advisoryBtn and submitTv is visible in each mode, and both lead to the same
        // click action.
        if (!isDoc) {
            advisoryTipsTv.setVisibility(View.GONE);
            submitTv.setVisibility(View.GONE);
            advisoryBtn.setVisibility(View.VISIBLE);

        } else {
            advisoryTipsTv.setVisibility(View.VISIBLE);
            submitTv.setVisibility(View.VISIBLE);
            advisoryBtn.setVisibility(View.GONE);
        }
        searchEt.setVisibility(isDoc ? View.VISIBLE : View.GONE);
        initRefreshAction();

        // Each branch creates its list and adapter before the first query, because the response
        // callbacks append to that list and notify that adapter.
        if (isDoc) {
            initOnlineData();
            titleTv.setText(R.string.online_doc);
            queryOnlineDocList(null);
        } else {
            initProAdvisoryData();
            // Advisory mode keeps load-more off; the load-more listener only fetches in document
            // mode.
            refreshLayout.setEnableLoadMore(false);
            titleTv.setText(R.string.pro_advisory);
            queryDocTypeList();
        }


        // Registered in both modes, but only reachable in document mode: the field is hidden
        // otherwise, and the handler uses docOnlineList, which only initOnlineData creates.
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 搜索键：3

                KeyBoardUtils.closeKeybord(DocActivity.this);
                String key = searchEt.getText().toString().trim();
                // The page is reset and the list cleared before the request, because
                // queryOnlineDocList appends results instead of replacing them.
                page = 0;

                //清空数据并刷新界面
                docOnlineList.clear();
                onLineAdapter.notifyDataSetChanged();

                queryOnlineDocList(key);
                return true;
            }
            return false;
        });


        // setFilters replaces the whole filter array, so the emoticon filter becomes the field's
        // only input filter.
        InputFilter emojiFilter = new EmoticonsFilter();
        InputFilter[] mFilters = new InputFilter[1];
        mFilters[0] = emojiFilter;
        searchEt.setFilters(mFilters);
    }

    /**
     * Shared handler for the back, submit and advisory views, dispatched on the view id.
     */
    public void setOnClickListener(View v) {

        int viredId = v.getId();
        if (viredId == R.id.back) {
            finish();
        } else if (viredId == R.id.submit_tv || viredId == R.id.advisory_btn) {

            startActivity();
        }
    }


    private void initRefreshAction() {
        refreshLayout.setEnableRefresh(true);
        //支持刷新操作
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Document mode passes a null key, so a refresh drops the current search title even
            // when the search box still holds text.
            if (isDoc) {
                page = 0;
                docOnlineList.clear();
                onLineAdapter.notifyDataSetChanged();
                queryOnlineDocList(null);
            } else {
                // Advisory mode also resets docIndex and page, then re-walks the type pages;
                // advisoryList is refilled by queryAdvisoryList.
                docIndex = 0;
                page = 0;
                advisoryList.clear();
                advisoryAdapter.notifyDataSetChanged();
                queryDocTypeList();
            }
            // Closes the refresh header after a 2000 ms delay, whether or not the request has
            // returned by then.
            refreshlayout.finishRefresh(2000);
        });

        //支持加载更多操作
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Only document mode fetches here. searchTitle holds the last query's key, so the next
            // page continues the same search.
            if (isDoc) {
                page = page + 1;
                queryOnlineDocList(searchTitle);
            }
            refreshlayout.finishLoadMore(2000);
        });

    }



    //初始化专业顾问数据
    private void initProAdvisoryData() {

        advisoryList = new ArrayList<>();

        // Flat list of the advisory type's documents. Each row shows only the title.
        advisoryAdapter = new QuickAdapter<DocChildBean>(advisoryList) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_help_feedback;
            }

            @Override
            public void convert(VH holder, DocChildBean data, final int position) {
                holder.setText(R.id.title_tv, data.title);
            }
        };


        // position indexes advisoryList directly; the try/catch absorbs a position that is out of
        // range, for example after a refresh has cleared the list.
        recyclerView.addOnItemTouchListener(new RecyclerViewClickListener(mContext, recyclerView, new RecyclerViewClickListener.OnItem2ClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                try {
                    DocChildBean docBean = advisoryList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString(PARAM_LINK, docBean.url);
                    startActivity(DocLinkActivity.class, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));


        proAdvisoryList = new ArrayList<>();

        // The recycler shows the flat advisoryAdapter; this expandable adapter gets its group
        // children from queryOnlineDocList1.
        proAdvisoryAdapter = new DocExpandRecyclerAdapter(mContext, proAdvisoryList);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new CommmonRecDivider(mContext, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(advisoryAdapter);

        //点击章节内容,打开对应的文档链接
        proAdvisoryAdapter.setListener(new BaseExpandableRecyclerViewAdapter.ExpandableRecyclerViewOnClickListener<QuestionTypeBean, DocChildBean>() {
            @Override
            public void onGroupClicked(QuestionTypeBean item) {
            }

            @Override
            public void onChildClicked(QuestionTypeBean groupItem, DocChildBean childItem) {
                // A child with a null or empty url opens nothing.
                if (childItem != null) {
                    String link = childItem.url;
                    if (!TextUtils.isEmpty(link)) {
                        Bundle bundle = new Bundle();
                        bundle.putString(PARAM_LINK, link);
                        startActivity(DocLinkActivity.class, bundle);
                    }
                }
            }

            @Override
            public boolean onGroupLongClicked(QuestionTypeBean item) {
                return false;
            }

            @Override
            public boolean onInterceptGroupExpandEvent(QuestionTypeBean item, boolean isExpand) {
                return false;
            }
        });
    }

    //初始化在线文档数据
    private void initOnlineData() {
        docOnlineList = new ArrayList<>();

        // Rows for the online documents, showing each DocBean's title.
        onLineAdapter = new QuickAdapter<DocBean>(docOnlineList) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_help_feedback;
            }

            @Override
            public void convert(VH holder, DocBean data, final int position) {
                holder.setText(R.id.title_tv, data.title);
            }
        };


        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //设置分割线
        recyclerView.addItemDecoration(new CommmonRecDivider(mContext, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(onLineAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerViewClickListener(mContext, recyclerView, new RecyclerViewClickListener.OnItem2ClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                try {
                    DocBean docBean = docOnlineList.get(position);
                    Bundle bundle = new Bundle();
                    // The whole DocBean is passed as a parcelable under PARAM_LINK, together with
                    // the user info.
                    bundle.putParcelable(PARAM_LINK, docBean);
                    bundle.putParcelable(PARAM_USER, userinfo);
                    startActivity(DocDetailActivity.class, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }



    private void queryDocTypeList() {
        // Requests one page of document types, ten per page, at the current page index.
        String actionTag = "&action=documentType/listpage&pageNum=%s&pageSize=10";
        actionTag = Misc.printf2Str(actionTag,page);
        String url = NetUtils.getCFBUrlQuery(mContext, actionTag);
        L.d(url);

        OkHttpUtils.get().url(url).build().execute(new ServerJsonGenericsCallback<DocTypeListBean>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The dialog shown here is dismissed in onAfter.
                Utils.showDialog(baseDialog);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Utils.dismissDialog(baseDialog);
                // Runs after each type page. While proAdvisoryId is still 0, queryAdvisoryList
                // returns at once, so only a page that found the type leads to a document request.
                queryAdvisoryList();
            }


            @Override
            public void onServerRspSuccess(DocTypeListBean response) {
                // Nothing is read when the response is null or the screen is in document mode, and
                // nothing is read when dat is null.
                if (response == null || isDoc) {
                    return;
                }
                if(response.dat == null) {
                    return;
                }
                total = response.dat.totalElements;
                List<QuestionTypeBean> quesTypeList = response.dat.list;
                if (quesTypeList != null) {
                    String proAdvisoryTypeName = mContext.getResources().getString(R.string.pro_advisory_type);
                    // The scan stops at the first type whose typeName equals the pro_advisory_type
                    // string, so the first match wins.
                    for (int scope = 0; scope < quesTypeList.size(); scope++) {
                        QuestionTypeBean questionTypeBean = quesTypeList.get(scope);
                        if (proAdvisoryTypeName.equals(questionTypeBean.typeName)) {
                            proAdvisoryId = questionTypeBean.id;
                            break;
                        }
                    }
                }
                // pageSize is 10 and page starts at 0: with 25 types and no match on page 0,
                // 10 < 25 asks for page 1.
                if (proAdvisoryId == 0 && (page + 1) * 10 < total) {
                    page++;
                    // The next page request starts from inside this callback and uses the page
                    // index just raised.
                    queryDocTypeList();
                }
            }

            @Override
            public void onServerRspException(Rsp rsp) {

            }


            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 在线文档
     */
    private void queryOnlineDocList(String key) {
        // Stored so load-more can repeat the same title filter on the following pages.
        searchTitle = key;
        String actionTag = "&action=document/listpage&pageNum=%s&pageSize=10";
        actionTag = Misc.printf2Str(actionTag,page);
        // A null or empty key adds no title filter; otherwise the URL-encoded key is appended as
        // the title parameter.
        if (!TextUtils.isEmpty(key)) {
            actionTag = Misc.printf2Str("%s&title=%s",actionTag,Utils.getValueUrlEncode(key));
        }
        String url = NetUtils.getCFBUrlQuery(mContext, actionTag);
        L.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                Utils.showDialog(baseDialog);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Utils.dismissDialog(baseDialog);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                DocOnlineListBean userInfoBean = null;
                try {
                    // If parsing fails, the bean stays null and the method returns without
                    // touching the list or the adapter.
                    userInfoBean = gson.fromJson(response, DocOnlineListBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (userInfoBean == null) {
                    return;
                }
                if(userInfoBean.dat != null) {
                    total = userInfoBean.dat.totalElements;

                    // Load-more stays on while the pages fetched so far do not exceed the total.
                    // For example, with total 25, page 0 gives 10 <= 25 (on) and page 2 gives 30 >
                    // 25 (off).
                    if ((page + 1) * 10 <= total) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }

                    List<DocBean> proList = userInfoBean.dat.list;
                    if (proList != null && proList.size() != 0) {
                        // Appends to the current list, so a fresh query relies on the caller
                        // clearing the list first.
                        docOnlineList.addAll(proList);
                    }
                }
                // Runs even when dat is null, so the view is redrawn from whatever the list
                // already holds.
                onLineAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * 专业顾问章节下的内容
     */
    private void queryAdvisoryList() {

        // No matching type has been found yet, so there is no type id to query.
        if (proAdvisoryId == 0) {
            return;
        }

        String actionTag = "&action=document/list&typeId=%s";
        actionTag = Misc.printf2Str(actionTag,proAdvisoryId);
        String url = NetUtils.getCFBUrlQuery(mContext, actionTag);
        L.d(url);
        // Tagging with the activity lets OkHttpUtils cancel these requests by tag.
        OkHttpUtils.get().url(url).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {


                if (!TextUtils.isEmpty(response)) {
                    DocAdvisoryListBean userInfoBean = null;
                    try {
                        Gson gson = new Gson();
                        userInfoBean = gson.fromJson(response, DocAdvisoryListBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                    // Items are added only when parsing succeeded, err is 0 and dat is present;
                    // the adapter is still notified whenever the body is non-empty.
                    if (userInfoBean != null && userInfoBean.err == 0 && userInfoBean.dat != null) {
                        advisoryList.addAll(userInfoBean.dat);
                    }
                    advisoryAdapter.notifyDataSetChanged();
                }


            }
        });
    }


    /**
     * 查询对应的文档列表
     */
    private void queryOnlineDocList1(QuestionTypeBean groupItem) {
        // Fetches the documents for one type group, keyed by the group's id.
        String actionTag = "&action=document/list&typeId=%s";
        actionTag = Misc.printf2Str(actionTag,groupItem.id);
        String url = NetUtils.getCFBUrlQuery(mContext, actionTag);
        L.d(url);

        OkHttpUtils.get().url(url).build().execute(new DocListCallback() {
                    @Override
                    public void onServerRspSuccess(List<DocChildBean> response) {
                        if (response != null) {
                            // The fetched children replace the group's child list, and the group
                            // is then expanded.
                            groupItem.setChidList(response);
                            L.d("doc test ,name:" + groupItem.typeName + ",size:" + groupItem.getChidList().size());
                            //自动展开这个索引的组
                            proAdvisoryAdapter.expandGroup(groupItem);
                            proAdvisoryAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Advancing docIndex here and requesting the next group makes the groups
                        // load one at a time, in list order, until docIndex reaches the size of
                        // proAdvisoryList.
                        docIndex += 1;
                        if(docIndex < proAdvisoryList.size()) {
                            try {
                                queryOnlineDocList1(proAdvisoryList.get(docIndex));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onServerRspException(Rsp rsp) {

                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                }
        );

    }

    private void startActivity() {
        Intent intent = new Intent(this, AdvisoryActivity.class);
        Bundle bundle = new Bundle();
        // Uses the same USER_FEED_BACK key that initData reads, so AdvisoryActivity gets the user
        // info in the same form.
        bundle.putParcelable("USER_FEED_BACK", userinfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
