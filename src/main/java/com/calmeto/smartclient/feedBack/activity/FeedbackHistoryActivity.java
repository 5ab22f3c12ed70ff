/*
 * Shows the user's feedback history as a pull-to-refresh list, fetched ten items per page from the
 * feedback service, and opens a detail screen for a tapped row. initData reads the user from the
 * launch bundle, wires the adapter and refresh callbacks, then fires the first request.
 * queryHistoryData, the refresh handler and the load-more handler share page, total and
 * historyList, and every successful reply appends to historyList before onAfter redraws the
 * adapter. When no user name is known, queryUserInfo fills usr and userinfo from the account reply
 * and then starts the history request itself.
 */
package com.calmeto.smartclient.feedBack.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.feedBack.adapter.CommmonRecDivider;
import com.calmeto.commonlib.listener.RecyclerViewClickListener;
import com.calmeto.smartclient.bean.Userinfo;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.databinding.ActivityFeedbackHistoryLayoutBinding;
import com.calmeto.smartclient.feedBack.CFBUtils;
import com.calmeto.smartclient.feedBack.NetUtils;
import com.calmeto.smartclient.feedBack.adapter.QuickAdapter;
import com.calmeto.smartclient.feedBack.bean.FeedBackBean;
import com.calmeto.smartclient.feedBack.bean.FeedBackListBean;
import com.calmeto.smartclient.feedBack.bean.UserBean;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.Utils;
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
 * @Description:历史记录
 */
public class FeedbackHistoryActivity extends MyViewBindDingBaseActivity<ActivityFeedbackHistoryLayoutBinding> {


    TextView titleTv;
    ImageView backIv;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    TextView noDataTv;
    /**
     * Rows appended by each reply; only a pull-to-refresh clears it, and item clicks index into it
     * by adapter position.
     */
    private List<FeedBackBean> historyList;
    private QuickAdapter historyAdapter;
    /**
     * Bundle key under which the tapped item's id is passed, as a string, to
     * FeedBackHistorySingleActivity.
     */
    public static final String PARAM = "paramVal";

    /**
     * Zero-based page number sent as pageNum; load-more increments it and a failed request steps
     * it back.
     */
    private int page = 0;
    /**
     * totalElements from the last successful reply, used to decide whether another page exists.
     */
    private int total = 0;
    /**
     * User name sent as usr in the history request; empty until read from the launch bundle or
     * from the account query.
     */
    private String usr;
    /**
     * Passed on to the detail screen; queryUserInfo creates it when the launch bundle had none.
     */
    private Userinfo userinfo;

    @Override
    protected ActivityFeedbackHistoryLayoutBinding getBindingClass() {
        return ActivityFeedbackHistoryLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_feedback_history_layout;
    }

    @Override
    protected void initData() {
        // Views must be bound before the title, back button and adapter setup below use them.
        findViewId();
        titleTv.setText(R.string.my_feedback);
        backIv.setVisibility(View.VISIBLE);
        historyList = new ArrayList<>();
       Intent intent = getIntent();
       if(null!= intent) {
           Bundle bundle = intent.getExtras();
           if (null != bundle) {
               // Same key as HelpAndFeedbackActivity.USER, which that screen uses to pass the user
               // along.
               userinfo = bundle.getParcelable("USER_FEED_BACK");
               if(null!=userinfo)
                   usr = userinfo.getName();
           }
       }
        // When the launching bundle carries no user name, the history request below shows the
        // retry toast and queries the account, whose reply requests the history again.
        initAdapter();
        queryHistoryData();
    }

    private void findViewId() {
        titleTv = findViewById(R.id.title_center_tv);
        backIv = findViewById(R.id.back);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        noDataTv = findViewById(R.id.no_data_tv);
        backIv.setOnClickListener(this::onClickListener);
    }

    public void onClickListener(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    private void initAdapter() {
        historyAdapter = new QuickAdapter<FeedBackBean>(historyList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_feed_back_history_layout;
            }

            // Binds one row: summary, creation time, a status dot and the question type's label.
            @Override
            public void convert(QuickAdapter.VH holder, FeedBackBean bean, int position) {
                holder.setText(R.id.his_name_txt, bean.simpleDesc);
                holder.setText(R.id.his_time, bean.createTime);
                int questionType = bean.questionType;
                int redRes = R.drawable.redyuandian;
                int greenRes = R.drawable.greenyuandian;
                // Any non-zero reply value, not only 1, selects the green dot; 0 selects the red
                // one.
                int statusRes = bean.reply == 0 ? redRes : greenRes;
                holder.setImageResources(R.id.his_status, statusRes);
                // CFBUtils maps the numeric type to a string resource; getStringRes yields an
                // empty label if that resource is missing.
                holder.setText(R.id.his_type_txt, getStringRes(CFBUtils.getQuestionType(questionType)));
            }
        };
        // The click handler indexes historyList by the touched position; the catch swallows any
        // failure, such as a position past the list end, so such a tap opens nothing.
        recyclerView.addOnItemTouchListener(new RecyclerViewClickListener(mContext, recyclerView, new RecyclerViewClickListener.OnItem2ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    FeedBackBean bean = historyList.get(position);
                    Bundle bundle = new Bundle();
                    // The detail screen gets the user under the same key plus the item id; this
                    // startActivity is the base-class overload, which also plays the forward
                    // slide.
                    bundle.putParcelable("USER_FEED_BACK", userinfo);
                    bundle.putString(PARAM,String.valueOf(bean.id));
                    startActivity(FeedBackHistorySingleActivity.class, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new CommmonRecDivider(mContext, 1));
        recyclerView.setAdapter(historyAdapter);

        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        // Pull-to-refresh restarts from page 0 and empties the list before requesting, so the
        // reply replaces the rows rather than extending them.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            //刷新数据
            page = 0;
            historyList.clear();
            queryHistoryData();
            // The spinner is closed after 2000 ms whether or not the request has finished by then.
            refreshlayout.finishRefresh(2000);
        });
        // Load-more is only enabled once a reply shows more rows remain; page is advanced before
        // the request and rolled back by onError.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page++;
            queryHistoryData();
            refreshlayout.finishLoadMore(2000);
        });

    }

    /**
     * Fetches one page of 10 items for usr; without a user name it only toasts and triggers the
     * account query, which fetches the history once it has the name.
     */
    private void queryHistoryData() {

        if (TextUtils.isEmpty(usr)) {
            CustomToast.longToast(mContext, R.string.user_name_empty_request_again);
            queryUserInfo();
            return;
        }
        // usr goes through Utils.getValueUrlEncode and page is sent as pageNum; the page size of
        // 10 here must match the 10 used in the load-more check in onResponse.
        String params = Misc.printf2Str("&action=question/listPageByUsr&usr=%s&pageNum=%s" + "&pageSize=10", Utils.getValueUrlEncode(usr), page);
        String url = NetUtils.getCFBUrl(mContext, params);
        L.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Rolling page back makes the next load-more ask for the same page again; page 0
                // is never made negative.
                if (page > 0) {
                    page--;
                }
                // On a network error the list stays visible rather than the no-data text.
                switchNoData(false);
            }

            @Override
            public void onResponse(String response, int i) {
                if (TextUtils.isEmpty(response)) {
                    refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
                    return;
                }
                switchNoData(false);
                FeedBackListBean listBean = null;
                try {
                    // Malformed JSON leaves listBean null, which reaches the branch below that
                    // turns load-more off.
                    listBean = new Gson().fromJson(response, FeedBackListBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (null != listBean) {
                    if (listBean.err == 0) {
                        FeedBackListBean.DatBean datBean = listBean.dat;
                        if (null != datBean) {
                            // Example with totalElements 25: page 0 gives 10 < 25 and page 1 gives
                            // 20 < 25, so load-more stays on; page 2 gives 30 >= 25 and turns it
                            // off.
                            total = datBean.totalElements;
                            //是否启用上拉加载功能
                            if ((page + 1) * 10 >= total) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            List<FeedBackBean> list = datBean.list;
                            if (null != list) {
                                historyList.addAll(list);
                            }

                        }
                    } else {
                        // A non-zero err code replaces the list with the no-data text.
                        switchNoData(true);
                    }
                } else {
                    //是否启用上拉加载功能
                    refreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Each request shows the loading dialog and restores the list view; onAfter closes
                // the dialog after either onResponse or onError.
                Utils.showDialog(baseDialog);
                switchNoData(false);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // The adapter is redrawn here, once per request, after the reply handlers have
                // changed historyList.
                if (null != historyAdapter) {
                    historyAdapter.notifyDataSetChanged();
                }
                Utils.dismissDialog(baseDialog);
            }
        });
    }

    /**
     * 查询用户信息
     */

    private void queryUserInfo() {
        // The account URL is assembled by Utils.urlFormatUrl, not by NetUtils.getCFBUrl as the
        // history URL is.
        String params = Misc.printf2Str("&action=queryAccountInfo", "");
        String paramsValue = Utils.urlFormatUrl(mContext, params);
        L.d(paramsValue);
        OkHttpUtils.get().url(paramsValue).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int i) {
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                UserBean userBean = null;
                try {
                    userBean = new Gson().fromJson(response, UserBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (null != userBean && userBean.err == 0 && null != userBean.dat) {
                    UserBean.DatBean datBean = userBean.dat;
                    usr = datBean.usr;
                    // userinfo is created or updated so the detail screen receives the name too.
                    if(null==userinfo)
                        userinfo = new Userinfo();
                    userinfo.setName(datBean.usr);
                    // An empty usr in the reply stops here without calling queryHistoryData, so
                    // the two requests cannot call each other in a loop.
                    if (!TextUtils.isEmpty(usr)) {
                        queryHistoryData();
                    }
                }

            }
        });
    }

    /**
     * Shows either the no-data text or the refresh list, never both.
     */
    private void switchNoData(boolean noData) {
        if (noData) {
            noDataTv.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            noDataTv.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }
}
