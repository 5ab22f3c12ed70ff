/*
 * Shows the user's past feedback entries as a paged list fetched over HTTP, ten items per page.
 * initData reads the UserInfo passed under HelpAndFeedbackActivity.USER, builds the adapter over
 * historyList and requests page 0. If no user name arrived, queryUserInfo fetches one and repeats
 * the history request once it succeeds. Each successful response appends to historyList, which the
 * adapter shares, and onAfter redraws the list after every request. Pull-to-refresh resets page to
 * 0 and clears the list, load-more is switched on only while the server reports more items, and
 * tapping a row opens FeedBackHistorySingleActivity with that entry's id.
 */
package com.calmeto.library.helpandfeedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.library.helpandfeedback.CFBUtils;
import com.calmeto.library.helpandfeedback.NetUtils;
import com.calmeto.library.helpandfeedback.R;
import com.calmeto.library.helpandfeedback.adapter.CommonRecDivider;
import com.calmeto.library.helpandfeedback.adapter.QuickAdapter;
import com.calmeto.library.helpandfeedback.adapter.RecyclerViewClickListener;
import com.calmeto.library.helpandfeedback.bean.FeedBackBean;
import com.calmeto.library.helpandfeedback.bean.FeedBackListBean;
import com.calmeto.library.helpandfeedback.bean.UserBean;
import com.calmeto.library.helpandfeedback.bean.UserInfo;
import com.calmeto.library.helpandfeedback.custom.CustomToast;
import com.calmeto.library.helpandfeedback.net.Misc;
import com.calmeto.library.helpandfeedback.utils.L;
import com.calmeto.library.helpandfeedback.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 采集软件反馈历史界面
 */
public class FeedbackHistoryActivity extends MyBaseActivity {

    /**
     * Extra key for the entry id; the click handler below puts the same literal string rather than
     * this constant.
     */
    public static final String PARAM = "paramVal";
    RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;

    TextView titleTv;

    ImageView backIv;

    TextView noDataTv;

    private QuickAdapter historyAdapter;

    /**
     * Backing list handed to the adapter by reference, so changes here appear only after
     * notifyDataSetChanged in onAfter.
     */
    private List<FeedBackBean> historyList;

    /**
     * Zero-based page index sent as pageNum; load-more raises it, refresh resets it and a failed
     * request steps it back.
     */
    private int page=0;

    /**
     * Total item count reported by the server, used only to decide whether another page exists.
     */
    private int total=0;

    private UserInfo userInfo;

    /**
     * User name sent as usr; every history query stops with a toast while it is empty.
     */
    private String usr;

    @Override
    protected int initLayout() {
        return R.layout.activity_feedback_history_layout;
    }

    private void findViewId() {
        titleTv = findViewById(R.id.title_center_tv);
        backIv = findViewById(R.id.back);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        noDataTv=findViewById(R.id.no_data_tv);
        backIv.setOnClickListener(this::onClickListener);
    }

    @Override
    protected void initData() {
        findViewId();
        titleTv.setText(R.string.my_feedback);
        backIv.setVisibility(View.VISIBLE);
        // Created before initAdapter because the adapter keeps this exact reference.
        this.historyList = new ArrayList<>();
        Intent intent = getIntent();
        if (intent!=null){
            Bundle extras = intent.getExtras();
            if (extras!=null){
                this.userInfo=extras.getParcelable(HelpAndFeedbackActivity.USER);
                if (userInfo!=null){
                    usr=userInfo.getName();
                }
            }
        }
        // With no name from the extras, account info is fetched and its success sets usr and calls
        // queryHistoryData itself; the call below still runs first and in that case only shows the
        // empty-name toast.
        if (TextUtils.isEmpty(usr)){
            //默认请求即可
            queryUserInfo();
        }

        initAdapter();
        queryHistoryData();
    }

    @Override
    protected void initImmersionBar() {
        // Reads userInfo that initData set, which the base class runs before this method.
        setInitImmersionBar(userInfo);
    }

    private void initAdapter() {

        historyAdapter = new QuickAdapter<FeedBackBean>(this.historyList) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_feed_back_history_layout;
            }
            @Override
            public void convert(VH holder, FeedBackBean data, int position) {

                int questionType = data.questionType;
                // A reply value of 0 gives a red dot, any other value a green one.
                int statusIv = data.reply == 0 ? R.drawable.cfb_point_red : R.drawable.cfb_point_green;

                holder.setText(R.id.his_name_txt, data.simpleDesc);
                holder.setText(R.id.his_time, data.createTime);
                holder.setImageResources(R.id.his_status, statusIv);
                // The numeric question type is mapped through CFBUtils to a string id;
                // getStringRes yields an empty string if the id is missing.
                holder.setText(R.id.his_type_txt, getStringRes(CFBUtils.getQuestionType(questionType)));
            }
        };

        recyclerView.addOnItemTouchListener(
                new RecyclerViewClickListener(this.mContext, recyclerView, new RecyclerViewClickListener.OnItem2ClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The catch covers a position that no longer lies inside historyList, for
                        // example after a refresh cleared it.
                        try {
                            FeedBackBean feedBackBean = historyList.get(position);
                            Bundle bundle=new Bundle();
                            bundle.putParcelable(HelpAndFeedbackActivity.USER,userInfo);
                            // The detail screen receives the entry id as a string plus the same
                            // UserInfo, so it can build its own request.
                            bundle.putString("paramVal",String.valueOf(feedBackBean.id));
                            startActivity(FeedBackHistorySingleActivity.class,bundle);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));
        recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        recyclerView.addItemDecoration(new CommonRecDivider(this.mContext, 1));
        recyclerView.setAdapter(historyAdapter);
        refreshLayout.setEnableRefresh(true);
        // Stays off until a response shows that more pages remain.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // The list is cleared before querying so the fresh page 0 replaces the rows instead of
            // being appended after them.
            page=0;
            historyList.clear();
            queryHistoryData();
            // Closes the refresh header after 2000 ms whether or not the response has arrived.
            refreshlayout.finishRefresh(2000);
        });

        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The page is advanced before the request; onError steps it back so a retry asks for
            // the same page.
            page++;
            queryHistoryData();
            refreshlayout.finishLoadMore(2000);
        });
    }

    public void onClickListener(View v){
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * 查询历史反馈
     */
    private void queryHistoryData() {
        // usr must be set; otherwise no request is made and the list is left as it is.
        if (TextUtils.isEmpty(usr)){
            CustomToast.longToast(mContext, R.string.cfb_user_name_empty_request_again);
            return;
        }
        // For page 2 the query ends with pageNum=2&pageSize=10, and the user name is URL-encoded
        // first.
        String subUrl = Misc.printf2Str("&action=question/listPageByUsr&usr=%s&pageNum=%s&pageSize=10",
                Utils.getValueUrlEncode(usr), page);
        // userInfo is non-null whenever usr is set, since usr comes either from userInfo itself or
        // from queryUserInfo, which creates userInfo if missing.
        String cfbUrl= NetUtils.getCFBUrl(mContext,subUrl,userInfo.getToken(),Utils.getClientContent(userInfo));
        L.d(cfbUrl);
        OkHttpUtils.get().url(cfbUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Undo the load-more increment so page keeps matching the last page actually
                // loaded.
                if (page > 0) {
                    page--;
                }
                // On error the existing rows stay visible rather than the empty view.
                switchNoData(false);
            }
            @Override
            public void onResponse(String response, int id) {
                // An empty body stops further paging and leaves the list unchanged.
                if (TextUtils.isEmpty(response)){
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                switchNoData(false);
                FeedBackListBean feedBackListBean = null;
                try {
                    // A parse failure leaves the bean null, which the else branch below treats
                    // like an empty body.
                    feedBackListBean = new Gson().fromJson(response, FeedBackListBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (feedBackListBean!=null){
                    int err = feedBackListBean.err;
                    if (err==0){
                        FeedBackListBean.DatBean dat = feedBackListBean.dat;
                        if (dat!=null){
                            total=dat.totalElements;
                            // With total 25, page 0 gives 10 < 25 and enables load-more, while
                            // page 2 gives 30 >= 25 and disables it; a total of 0 always disables
                            // it.
                            if ((page + 1) * 10 >= (total)) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            List<FeedBackBean> list = dat.list;
                            if (list!=null){
                                // Rows are appended, so each new page follows the rows already
                                // loaded.
                                historyList.addAll(list);
                            }
                        }
                    }else {
                        // A non-zero err hides the list and shows the no-data text.
                        switchNoData(true);
                    }
                }else {
                    refreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The loading dialog is shown before every request and dismissed in onAfter.
                Utils.showDialog(baseDialog);
                switchNoData(false);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                if (historyAdapter != null) {
                    // Runs after both success and error, because historyList may have been cleared
                    // by a refresh even if the request failed.
                    historyAdapter.notifyDataSetChanged();
                }
                Utils.dismissDialog(baseDialog);
            }
        });

    }

    /**
     * 查询用户信息，获取其中的用户名
     */
    private void queryUserInfo() {
        Misc.printf2Str("&action=queryAccountInfo", "");
        OkHttpUtils.get().url("").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // Errors and unparsable or non-zero err replies are ignored, leaving usr empty.
                if (!TextUtils.isEmpty(response)){
                    UserBean userBean=null;
                    try {
                        userBean= new Gson().fromJson(response,UserBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (userBean!=null){
                        if (userBean.err==0){
                            UserBean.DatBean dat = userBean.dat;
                            if (dat!=null){
                                usr = dat.usr;
                                if (userInfo==null){
                                    // A UserInfo holding only the name is created when none came
                                    // in the extras.
                                    userInfo=new UserInfo();
                                    userInfo.setName(dat.usr);
                                }
                                // Second history request, now that a name is available.
                                queryHistoryData();
                            }
                        }
                    }

                }

            }
        });

    }

    /**
     * true shows the no-data text and hides the refresh layout with its list; false does the
     * reverse.
     */
    private void switchNoData(boolean noData) {
        if(noData){
            noDataTv.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }else {
            noDataTv.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

}
