/*
 * Shows one of two help screens, chosen by the IS_DOC extra: a searchable, paged list of online
 * documents, or a list of advisory documents that belong to one document type. In document mode,
 * queryOnlineDocList appends each page of ten to docOnlineList. Pull-to-refresh, search and
 * load-more all steer it through the shared page and searchTitle fields. In advisory mode,
 * queryDocTypeList pages through document types until a name matches a string resource and stores
 * that type's id in proAdvisoryId; queryAdvisoryList then fills advisoryList with that type's
 * documents. Tapping a row opens a detail or link screen, and the submit and advisory buttons both
 * open AdvisoryActivity with the same user info.
 */
package com.calmeto.library.helpandfeedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.library.helpandfeedback.NetUtils;
import com.calmeto.library.helpandfeedback.R;
import com.calmeto.library.helpandfeedback.adapter.CommonRecDivider;
import com.calmeto.library.helpandfeedback.adapter.DocExpandRecyclerAdapter;
import com.calmeto.library.helpandfeedback.adapter.QuickAdapter;
import com.calmeto.library.helpandfeedback.adapter.RecyclerViewClickListener;
import com.calmeto.library.helpandfeedback.bean.DocAdvisoryListBean;
import com.calmeto.library.helpandfeedback.bean.DocBean;
import com.calmeto.library.helpandfeedback.bean.DocChildBean;
import com.calmeto.library.helpandfeedback.bean.DocOnlineListBean;
import com.calmeto.library.helpandfeedback.bean.DocTypeListBean;
import com.calmeto.library.helpandfeedback.bean.QuestionTypeBean;
import com.calmeto.library.helpandfeedback.bean.UserInfo;
import com.calmeto.library.helpandfeedback.custom.EmoticonsFilter;
import com.calmeto.library.helpandfeedback.net.DocListCallback;
import com.calmeto.library.helpandfeedback.net.Misc;
import com.calmeto.library.helpandfeedback.net.Rsp;
import com.calmeto.library.helpandfeedback.net.ServerJsonGenericsCallback;
import com.calmeto.library.helpandfeedback.utils.KeyBoardUtils;
import com.calmeto.library.helpandfeedback.utils.L;
import com.calmeto.library.helpandfeedback.utils.Utils;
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

public class DocActivity extends MyBaseActivity {


    /**
     * Key under which the document list passes the tapped DocBean to DocDetailActivity. The code
     * writes the same text as a literal, and the advisory list uses that key for a URL string sent
     * to DocLinkActivity.
     */
    public static final String PARAM_LINK = "paramLink";
    /**
     * Key for userInfo when opening DocDetailActivity; the other screens opened here get userInfo
     * under "USER_FEED_BACK" instead.
     */
    public static final String PARAM_USER = "PARAM_USER";
    TextView titleTv;
    EditText searchEt;
    /**
     * True for document mode and false for advisory mode; it is read once from the IS_DOC extra
     * and stays false when that extra is absent.
     */
    boolean isDoc = false;
    Button advisoryBtn;
    RecyclerView recyclerView;
    TextView advisoryTipsTv;
    TextView submitTv;
    SmartRefreshLayout refreshLayout;
    private UserInfo userInfo;
    QuickAdapter onLineAdapter;
    /**
     * Rows of the document list, created only in initOnlineData. Pages are appended, so the list
     * is cleared whenever paging restarts at 0.
     */
    private List<DocBean> docOnlineList;
    QuickAdapter advisoryAdapter;
    /**
     * Rows of the advisory list, filled by queryAdvisoryList and emptied on pull-to-refresh.
     */
    private List<DocChildBean> advisoryList;
    DocExpandRecyclerAdapter proAdvisoryAdapter;
    /**
     * Groups for proAdvisoryAdapter; queryOnlineDocList1 walks through them by docIndex.
     */
    private List<QuestionTypeBean> proAdvisoryList;

    /**
     * totalElements from the latest document page or type page, used to decide whether another
     * page of ten exists.
     */
    private int total = 0;
    /**
     * Zero-based page index sent as pageNum. It is reset to 0 on pull-to-refresh and on search,
     * and bumped by load-more in document mode and by the type lookup in advisory mode.
     */
    private int page = 0;
    /**
     * Title of the last document query, so that load-more keeps the same search.
     */
    private String searchTitle;
    /**
     * Id of the document type whose name equals R.string.pro_advisory_type; 0 means no match yet,
     * and then queryAdvisoryList does nothing. Refresh does not reset it, so after a match a later
     * refresh fetches only type page 0 and reuses the stored id.
     */
    private int proAdvisoryId = 0;


    @Override
    protected int initLayout() {
        return R.layout.activity_doc_layout;
    }

    /**
     * Must run before any view field is used. Back, submit and advisory clicks all go to
     * setOnClickListener, which tells them apart by view id.
     */
    private void findViewId() {
        titleTv = findViewById(R.id.title_center_tv);
        searchEt = findViewById(R.id.doc_search_et);
        advisoryBtn = findViewById(R.id.advisory_btn);
        recyclerView = findViewById(R.id.recyclerView);
        advisoryTipsTv = findViewById(R.id.advisory_tv_tips);
        submitTv = findViewById(R.id.submit_tv);
        refreshLayout = findViewById(R.id.refreshLayout);

        findViewById(R.id.back).setOnClickListener(this::setOnClickListener);
        submitTv.setOnClickListener(this::setOnClickListener);
        advisoryBtn.setOnClickListener(this::setOnClickListener);
    }


    @Override
    protected void initData() {

        // With no intent or no extras, userInfo stays null and isDoc stays false, which selects
        // advisory mode.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                userInfo = bundle.getParcelable("USER_FEED_BACK");
                isDoc = bundle.getBoolean("IS_DOC", false);
            }
        }

        findViewId();

        // setFilters replaces any filters already on the search field with this single one.
        searchEt.setFilters(new InputFilter[]{new EmoticonsFilter()});


        // Document mode shows the tips text and the submit link; advisory mode shows the advisory
        // button in their place.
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


        // The refresh and load-more listeners read lists that the mode-specific init below
        // creates; those lists exist by the time a gesture fires.
        initRefreshAction();

        if (isDoc) {
            initOnlineData();
            titleTv.setText(R.string.online_doc);
            // First page of the document list, with no title filter.
            queryOnlineDocList(null);
        } else {
            initProAdvisoryData();
            // Advisory mode fetches a type's documents in one request, so load-more is switched
            // off.
            refreshLayout.setEnableLoadMore(false);
            titleTv.setText(R.string.pro_advisory);
            queryDocTypeList();
        }


        // A search starts over: page goes to 0 and the list is emptied before the query, because
        // queryOnlineDocList only appends. An empty field sends no title, so all documents are
        // listed.
        searchEt.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardUtils.closeKeyboard(DocActivity.this);
                String title = searchEt.getText().toString().trim();
                page = 0;
                docOnlineList.clear();
                onLineAdapter.notifyDataSetChanged();
                queryOnlineDocList(title);
                return true;
            }
            return false;
        });

    }

    @Override
    protected void initImmersionBar() {
        setInitImmersionBar(userInfo);
    }


    /**
     * Submit and advisory lead to the same screen; each mode makes only one of the two visible.
     */
    public void setOnClickListener(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.submit_tv) {
            startActivity();
        } else if (id == R.id.advisory_btn) {
            startActivity();
        }
    }


    private void initRefreshAction() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (isDoc) {
                page = 0;
                docOnlineList.clear();
                onLineAdapter.notifyDataSetChanged();
                queryOnlineDocList(null);
            } else {
                // docIndex goes back to 0 so that the group chain in queryOnlineDocList1 starts at
                // the first group. proAdvisoryId keeps its value.
                docIndex = 0;
                page = 0;
                advisoryList.clear();
                advisoryAdapter.notifyDataSetChanged();
                queryDocTypeList();
            }

            // Ends the refresh animation after a fixed 2000 ms delay, not when the request
            // finishes.
            refreshLayout.finishRefresh(2000);
        });

        // Only document mode pages here. The next page reuses searchTitle, so a search for a title
        // that is on page 0 moves to page 1 with that same title.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isDoc) {
                page++;
                queryOnlineDocList(searchTitle);
            }
            refreshLayout.finishLoadMore(2000);
        });
    }


    private void initProAdvisoryData() {
        advisoryList = new ArrayList<>();
        // Shows each advisory document's title; this is the adapter attached to the view in
        // advisory mode.
        advisoryAdapter = new QuickAdapter<DocChildBean>(advisoryList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_help_feedback;
            }

            @Override
            public void convert(VH holder, DocChildBean model, int position) {
                holder.setText(R.id.title_tv, model.title);
            }
        };


        // A tap reads the row at the tapped position and opens DocLinkActivity with its URL under
        // "paramLink". An out-of-range position throws, the exception is caught, and the tap is
        // ignored.
        RecyclerViewClickListener touchListener = new RecyclerViewClickListener(mContext, recyclerView, new RecyclerViewClickListener.OnItem2ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    DocChildBean docChildBean = advisoryList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("paramLink", docChildBean.url);
                    bundle.putParcelable("USER_FEED_BACK", userInfo);
                    startActivity(DocLinkActivity.class, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        recyclerView.addOnItemTouchListener(touchListener);


        proAdvisoryList = new ArrayList<>();
        // Expandable adapter over proAdvisoryList, whose groups hold DocChildBean children.
        proAdvisoryAdapter = new DocExpandRecyclerAdapter(mContext, proAdvisoryList);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new CommonRecDivider(mContext, 1));
        recyclerView.setAdapter(advisoryAdapter);
        proAdvisoryAdapter.setListener(new BaseExpandableRecyclerViewAdapter.ExpandableRecyclerViewOnClickListener<QuestionTypeBean, DocChildBean>() {
            @Override
            public void onGroupClicked(QuestionTypeBean groupItem) {

            }

            @Override
            public boolean onGroupLongClicked(QuestionTypeBean groupItem) {
                return false;
            }

            // Opens the child's link only when its URL is non-empty; a failure while reading the
            // URL leaves link null, so nothing opens.
            @Override
            public void onChildClicked(QuestionTypeBean groupItem, DocChildBean childItem) {
                String link = null;
                try {
                    link = childItem.url;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(link)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("paramLink", link);
                    bundle.putParcelable("USER_FEED_BACK", userInfo);
                    startActivity(DocLinkActivity.class, bundle);
                }
            }

            @Override
            public boolean onInterceptGroupExpandEvent(QuestionTypeBean groupItem, boolean isExpand) {
                return false;
            }
        });
    }

    /**
     * Sets up document mode, where onLineAdapter draws each DocBean's title from docOnlineList.
     */
    private void initOnlineData() {
        docOnlineList = new ArrayList<>();
        onLineAdapter = new QuickAdapter<DocBean>(docOnlineList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_help_feedback;
            }

            @Override
            public void convert(VH holder, DocBean model, int position) {
                holder.setText(R.id.title_tv, model.title);
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new CommonRecDivider(mContext, 1));
        recyclerView.setAdapter(onLineAdapter);


        // A tap passes the whole DocBean, not only a URL, to DocDetailActivity, together with
        // userInfo under "PARAM_USER".
        RecyclerViewClickListener touchListener = new RecyclerViewClickListener(mContext, recyclerView, new RecyclerViewClickListener.OnItem2ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    DocBean docBean = docOnlineList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("paramLink", docBean);
                    bundle.putParcelable("PARAM_USER", userInfo);
                    startActivity(DocDetailActivity.class, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        recyclerView.addOnItemTouchListener(touchListener);

    }


    /**
     * Loads pages of document types until it finds the type named by R.string.pro_advisory_type.
     * The request sends the client content extra that the other queries leave out.
     */
    private void queryDocTypeList() {
        // Asks for ten types per page using the zero-based page index; the paging check below uses
        // the same size of ten.
        String action = Misc.printf2Str("&action=documentType/listpage&pageNum=%s&pageSize=10", page);
        String urlPro = NetUtils.getCFBUrlQuery(mContext, action, userInfo.getToken(), Utils.getClientContent(userInfo));
        L.d(urlPro);

        OkHttpUtils.get().url(urlPro).build().execute(new ServerJsonGenericsCallback<DocTypeListBean>() {

            @Override
            public void onServerRspException(Rsp rsp) {

            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                Utils.showDialog(baseDialog);
            }


            // onAfter runs after every type-page request. queryAdvisoryList is therefore called
            // once per page and returns at once while proAdvisoryId is still 0.
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Utils.dismissDialog(baseDialog);
                queryAdvisoryList();
            }


            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onServerRspSuccess(DocTypeListBean response) {
                // Type responses are ignored when the screen is in document mode.
                if (response != null && !isDoc) {
                    if (response.dat != null) {
                        total = response.dat.totalElements;
                        // Advisory mode has no load-more, so it stays off whatever the total.
                        refreshLayout.setEnableLoadMore(false);

                        List<QuestionTypeBean> list = response.dat.list;
                        if (list != null) {

                            String tipsStr = mContext.getResources().getString(R.string.pro_advisory_type);

                            // The first type whose name equals the resource string wins; no later
                            // type on the page is checked.
                            for (int i = 0; i < list.size(); i++) {
                                QuestionTypeBean bean = list.get(i);
                                if (tipsStr.equals(bean.typeName)) {
                                    proAdvisoryId = bean.id;
                                    break;
                                }
                            }
                        }
                        // Example: page 0 with total 25 gives 10 < 25, so page 1 is requested
                        // while the type has not matched yet.
                        if (proAdvisoryId == 0 && ((page + 1) * 10) < total) {
                            // Pages are fetched one at a time, because the next request starts
                            // only from this success handler. At page 2 with total 25, 30 < 25
                            // fails and the search ends, leaving proAdvisoryId at 0 if nothing
                            // matched.
                            page++;
                            queryDocTypeList();
                        }
                    }
                }
            }
        });

    }


    private void queryOnlineDocList(String searchStr) {
        // Stored so that load-more repeats the same filter; null or empty means no title
        // parameter.
        searchTitle = searchStr;
        String action = Misc.printf2Str("&action=document/listpage&pageNum=%s&pageSize=10", page);
        if (!TextUtils.isEmpty(searchStr)) {
            // The title is URL-encoded before it is added as the title parameter.
            action = Misc.printf2Str("%s&title=%s", action, Utils.getValueUrlEncode(searchStr));
        }
        String urlPro = NetUtils.getCFBUrlQuery(mContext, action, userInfo.getToken());
        L.d(urlPro);

        OkHttpUtils.get().url(urlPro).build().execute(new StringCallback() {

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
                // The response is parsed with the same JsonSyntaxException handling as
                // queryAdvisoryList().
                DocOnlineListBean docOnlineListBean = null;
                try {
                    docOnlineListBean = new Gson().fromJson(response, DocOnlineListBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (docOnlineListBean != null) {
                    if (docOnlineListBean.dat != null) {
                        total = docOnlineListBean.dat.totalElements;
                        // Load-more stays on while the pages so far cover no more than total. With
                        // total 10, page 0 gives 10 <= 10, so it is on; at page 1, 20 <= 10 fails
                        // and it turns off.
                        if (((page + 1) * 10) <= total) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        List<DocBean> list = docOnlineListBean.dat.list;
                        if (list != null) {
                            // Results are appended, not replaced, so callers that restart at page
                            // 0 clear the list first.
                            docOnlineList.addAll(list);
                        }
                    }
                    // This refresh also runs when dat is null; a failed parse leaves
                    // docOnlineListBean null and skips it.
                    onLineAdapter.notifyDataSetChanged();
                }
            }
        });

    }


    private void queryAdvisoryList() {
        // An id of 0 means the type search has found nothing, or has not found the type yet.
        if (proAdvisoryId == 0) return;

        // document/list takes no page parameters, so the whole type is fetched in one request.
        String action = Misc.printf2Str("&action=document/list&typeId=%s", proAdvisoryId);
        String url = NetUtils.getCFBUrlQuery(mContext, action, userInfo.getToken());

        L.d(url);


        OkHttpUtils.get().url(url).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {

                    DocAdvisoryListBean docAdvisoryListBean = null;
                    try {
                        docAdvisoryListBean = new Gson().fromJson(response, DocAdvisoryListBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                    // Documents are added only when the response parses and err is 0. The adapter
                    // is still refreshed for any non-empty response.
                    if (docAdvisoryListBean != null && docAdvisoryListBean.err == 0) {
                        if (docAdvisoryListBean.dat != null) {
                            advisoryList.addAll(docAdvisoryListBean.dat);
                        }
                    }

                    advisoryAdapter.notifyDataSetChanged();
                }
            }
        });

    }


    /**
     * Index in proAdvisoryList of the group that queryOnlineDocList1 is loading; refresh resets it
     * to 0.
     */
    private int docIndex = 0;

    /**
     * Loads one group's child documents, attaches them with setChidList and expands the group.
     * onAfter then moves docIndex on and starts the next group, so groups load one by one in list
     * order until docIndex reaches the list size.
     */
    private void queryOnlineDocList1(final QuestionTypeBean groupItem) {
        String action = Misc.printf2Str("&action=document/list&typeId=%s",
                groupItem.id);

        String url = NetUtils.getCFBUrlQuery(mContext, action, userInfo.getToken());

        L.d(url);


        OkHttpUtils.get().url(url).build().execute(new DocListCallback() {

            @Override
            public void onServerRspException(Rsp rsp) {

            }


            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // onAfter runs after success and failure alike, so one failed group does not stop
                // the chain.
                docIndex++;
                if (docIndex < proAdvisoryList.size()) {
                    try {
                        queryOnlineDocList1(proAdvisoryList.get(docIndex));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            @Override
            public void onError(Call call, Exception e, int id) {

            }


            @Override
            public void onServerRspSuccess(List<DocChildBean> response) {
                // A null response leaves the group's children as they were.
                if (response != null) {
                    groupItem.setChidList(response);
                    L.d("doc test ,name:" + groupItem.typeName + ",size:" + groupItem.getChidList().size());
                    proAdvisoryAdapter.expandGroup(groupItem);
                    proAdvisoryAdapter.notifyDataSetChanged();
                }
            }

        });
    }


    /**
     * Opens AdvisoryActivity with userInfo under "USER_FEED_BACK", the same key that initData
     * reads.
     */
    private void startActivity() {
        Intent intent = new Intent(this, AdvisoryActivity.class);
        //Bundle集合来携带数据跳转到下个页面
        Bundle bundle = new Bundle();
        bundle.putParcelable("USER_FEED_BACK", userInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
