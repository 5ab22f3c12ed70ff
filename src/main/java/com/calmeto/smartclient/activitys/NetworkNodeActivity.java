/*
 * Lets the user choose the server node the app talks to. It fetches the node list with the
 * queryDomainList action and preselects the entry whose URL equals the current base host.
 * Pull-to-refresh repeats the query. save applies the chosen node's URL as the new base URL,
 * stores its list index in preferences, and publishes its name through HomeMainActivity.nodeName.
 * It then returns RESULT_OK, echoing the caller's class name.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.NodeListAdapter;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.utils.HttpUtils;
import com.calmeto.smartclient.utils.KeyBoardUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.WapConstant;
import com.calmeto.smartclient.utils.response.NodeInfoJsonCallback;
import com.calmeto.smartclient.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 修改node
 *
 */

public class NetworkNodeActivity extends BaseActivity {
    private Context context;
    private List<NodeInfoBean> nodeInfoBeans;
    private RelativeLayout backLayout;
    private XListView nodesLv;
    private Button saveEt, sureBtn;
    /**
     * True only when the extra EXTRA_NETWORK_NODE_VENDOR equals 1; it selects which URL formatter
     * builds the request.
     */
    private boolean vendorRequestFlag;
    private NodeListAdapter nodeListAdapter;
    /**
     * Echoed back in the result intent. The extra replaces the empty default, and it is null if
     * the extra is absent.
     */
    private String className = "";

    {
        // Created before initData passes this same list to the adapter, so the clear and add calls
        // in the HTTP callback show up after notifyDataSetChanged.
        nodeInfoBeans = new ArrayList<NodeInfoBean>();
    }

    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            className = intent.getStringExtra("RESULT_CLASS_NAME");
        }
        nodeListAdapter = new NodeListAdapter(nodeInfoBeans, this);
        nodesLv.setAdapter(nodeListAdapter);
        nodesLv.setPullRefreshEnable(true);
        // Only pull-to-refresh is enabled, which is why onLoadMore is left empty.
        nodesLv.setPullLoadEnable(false);
        nodesLv.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // The first load happens on open, without a pull gesture.
        refreshData();

    }

    private void refreshData() {

        getNodeInfo();
    }

    private void getNodeInfo() {

        String urlParam = Misc.printf2Str("&action=queryDomainList");
        String url = Utils.ownerVenderFormatUrl(context, urlParam);
        // The vendor URL replaces the owner-vendor URL built just above; the query parameters stay
        // the same.
        if (vendorRequestFlag) {
            url = Utils.venderFormatUrl(this, urlParam);
        }

        L.e(url);

        HttpUtils.httpGet(url, this, new NodeInfoJsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Every callback branch stops the refresh indicator, so the list never stays in
                // the refreshing state.
                nodesLv.stopRefresh();

            }

            @Override
            public void onServerRspSuccess(List<NodeInfoBean> dat, int id) {
                Log.e("liu", "node info dat list:" + dat);
                nodeInfoBeans.clear();
                String currentBaseHost = WapConstant.API_SHINEMONITOR_BASE_HOST;
                for (int i = 0; i < dat.size(); i++) {
                    NodeInfoBean bean = dat.get(i);
                    nodeInfoBeans.add(bean);
                    // Every matching entry sets the choice index, so the last match wins; for
                    // example, matches at 0 and 2 leave index 2. If nothing matches, the index is
                    // not set here.
                    if (bean.getUrl().equals(currentBaseHost)) {
                        nodeListAdapter.setChoiceIndex(i);
                    }
                }
                nodeListAdapter.notifyDataSetChanged();

                nodesLv.stopRefresh();

            }


            @Override
            public void onServerRspException(Rsp response, int id) {
                nodesLv.stopRefresh();
            }

        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.network_node_main);

        // The default of -1 means a missing extra counts as the non-vendor path.
        vendorRequestFlag = getIntent().getIntExtra("EXTRA_NETWORK_NODE_VENDOR", -1) == 1;
        context = this;
        backLayout = (RelativeLayout) findViewById(R.id.backlay);

        saveEt = (Button) findViewById(R.id.edit_save);
        sureBtn = (Button) findViewById(R.id.surebtn);
        nodesLv = (XListView) findViewById(R.id.lv_nodes);

        // This runs after the views are looked up, because initData immediately uses nodesLv.
        initListener();
        initData();
    }

    /**
     * 保存
     *
     * @param view
     */
    public void save(View view) {
        NodeInfoBean choiceBean = nodeListAdapter.getChoiceBean();
        // With no node chosen, the activity finishes without calling setResult, so the caller gets
        // RESULT_CANCELED.
        if (choiceBean == null) {
            finish();
        } else {
            Utils.updateBaseUrl(choiceBean.getUrl());
            // The stored value is the position in the list as last fetched, not the URL.
            SharedPreferencesUtils.setsum(context, "NETWORK_NODE_INDEX", nodeListAdapter.getChoiceIndex());
            CustomToast.longToast(context, R.string.edit_success);
            KeyBoardUtils.closeKeybord(this);
            HomeMainActivity.nodeName = choiceBean.getName();
            Intent intent = new Intent();
            intent.putExtra("RESULT_CLASS_NAME", className);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    private void initListener() {
        // Going back closes without setting a result, so the node is left unchanged.
        backLayout.setOnClickListener(v -> {
            KeyBoardUtils.closeKeybord(NetworkNodeActivity.this);
            finish();
        });
    }

}
