/*
 * Bottom-anchored, non-cancelable dialog that lists nodes through NodeCutListAdapter and switches
 * the app's base URL to the one the user picks. onCreate inflates the layout, then initView finds
 * the views and initEvent fills the titles and wires the adapter; this order is required because
 * each step uses what the previous one set. A pick flows from the adapter's selection callback
 * into save(), which updates the base URL, posts the node name and closes the dialog. The cancel
 * control only reports to OnCancelListener.
 */
package com.calmeto.smartclient.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.NodeInfoBean;
import com.calmeto.smartclient.adapter.NodeCutListAdapter;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NodeCutDialog extends Dialog implements View.OnClickListener, NodeCutListAdapter.OnSelectedListener {


    private String title;
    private String title1;
    private Context mContext;


    private TextView cancelTxt;
    RecyclerView recyclerView;
    private NodeCutListAdapter nodeCutAdapter = null;
    private List<NodeInfoBean> nodeInfoBeans;


    private OnCancelListener onCancelListener;
    private TextView tvTitle, tvTitle1;


    public NodeCutDialog(Context context, int theme, String title, String title1, List<NodeInfoBean> data, OnCancelListener onCancelListener) {
        super(context, theme);
        new ArrayList<>();
        this.mContext = context;
        this.title = title;
        this.title1 = title1;
        this.nodeInfoBeans = data;
        this.onCancelListener = onCancelListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_node_cut);
        ViewGroup.LayoutParams params = getWindow().getAttributes();
        if (params != null) {
            ((WindowManager.LayoutParams) params).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            getWindow().setAttributes((WindowManager.LayoutParams) params);
        }
        // Back presses and outside touches are ignored, so the dialog closes only through a pick
        // or through code run by the cancel listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.title);
        tvTitle1 = (TextView) findViewById(R.id.title1);
        cancelTxt = (TextView) findViewById(R.id.cancel);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    private void initEvent() {
        tvTitle.setText(title);
        tvTitle1.setText(title1);
        cancelTxt.setOnClickListener(this);

        nodeCutAdapter = new NodeCutListAdapter(nodeInfoBeans, mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(nodeCutAdapter);
        nodeCutAdapter.setOnSelectedListener(this);
        nodeCutAdapter.notifyDataSetChanged();

    }

    /**
     * The cancel control leaves closing to OnCancelListener; with no listener, tapping it does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                if (onCancelListener != null) {
                    onCancelListener.onClick(this);
                }
        }
    }

    @Override
    public void onClick(int choiceIndex) {
        nodeCutAdapter.setChoiceIndex(choiceIndex);

        save();
    }


    /*
     * 保存基地址
     * */
    public void save() {
        NodeInfoBean choiceBean = nodeCutAdapter.getChoiceBean();
        // With no selected node a failure toast is shown and the dialog closes without touching
        // the base URL.
        if (choiceBean == null) {
            CustomToast.shortToast(mContext, R.string.edit_failed);
            dismiss();
        } else {
            Utils.updateBaseUrl(choiceBean.getUrl());
            // Posted sticky, so a subscriber that registers after the dialog closes still receives
            // the chosen node's name.
            EventBus.getDefault().postSticky(new MessageEvent(choiceBean.getName()));
            CustomToast.shortToast(mContext, R.string.edit_succ);
            dismiss();
        }
    }


    public interface OnCancelListener {
        void onClick(Dialog dialog);
    }

}
