/*
 * Loads the list of data columns a device reports for one day, lets the user tick which ones to
 * display, and sends the chosen visibility and order back to the server. onCreate reads the device
 * identifiers and an optional date from the launching Intent and calls queryDataList. That call
 * fills parameterSortingBeanList, which backs the ParametersAdapter and the ItemTouchHelper
 * attached through ItemMoveCallback. The select-all label is recomputed from checkAllChecked after
 * each load and after each select-all tap. The confirm button calls updateData, which sends the
 * list in its current order; on success goBack posts a refresh event carrying the same date and
 * closes the screen.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.ParametersAdapter;
import com.calmeto.smartclient.bean.DataDetailBeanRsp;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.ParameterSortingBean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.ItemMoveCallback;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectParametersActivity extends BaseActivity implements View.OnClickListener{
    RecyclerView recyclerView;
    ImageView ivLeftBack;
    ConstraintLayout clNoDataLayout;
    TextView selectAllTv;//全选
    TextView sureTv;//确定按钮

    ParametersAdapter parametersAdapter;
    private String devSn;
    private String devPn;
    private String devCode;
    private String devAddr;
    private  String selectDate;

    /**
     * Value of err that both responses must carry to count as success; any other value, or a body
     * Gson cannot parse, is handled as a failure.
     */
    private static final int ERR_NORMAL = 0;
    /**
     * Set in onCreate and used by the network callbacks to build URLs and show toasts.
     */
    private static Context mContext;
    /**
     * Backing data for the adapter. At submit time each entry's position becomes its sortNumber
     * and its isChecked flag becomes isDisplay.
     */
    List<ParameterSortingBean> parameterSortingBeanList = new ArrayList<>();
    public CustomProgressDialog baseDialog;
    /**
     * Only index 0, the day pattern, is read, by getTime.
     */
    private String[] dateFormat = new String[]{"yyyy-MM-dd","yyyy-MM","yyyy",""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_parameters);
        mContext = this;
        findViewId();

        ivLeftBack.setOnClickListener(this::onClick);
        sureTv.setOnClickListener(this::onClick);
        selectAllTv.setOnClickListener(this::onClick);

        baseDialog = new CustomProgressDialog(this, this.getString(R.string.loading),
                R.drawable.frame);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        parametersAdapter = new ParametersAdapter(parameterSortingBeanList);
        recyclerView.setAdapter(parametersAdapter);
        parametersAdapter.setOnItemClickListener(onItemClickListener);
        ItemTouchHelper.Callback callback = new ItemMoveCallback(parametersAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);

        // Any missing extra stays null. An empty or missing select_date makes queryDataList fall
        // back to today's date.
        Intent intent = getIntent();
        if(intent != null) {
            devSn = intent.getStringExtra("devicesn");
            devPn = intent.getStringExtra("devicepn");
            devCode = intent.getStringExtra("devicecode");
            devAddr = intent.getStringExtra("deviceaddr");
            selectDate = intent.getStringExtra("select_date");
        }

        queryDataList();
    }

    private void findViewId() {
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        ivLeftBack = (ImageView)findViewById(R.id.iv_arrows_left);
        clNoDataLayout = (ConstraintLayout)findViewById(R.id.cl_no_data_layout);
        sureTv = (TextView)findViewById(R.id.sure);
        selectAllTv = (TextView)findViewById(R.id.tv_select_all);

    }

    /**
     * queryDataList calls this only with 0, which creates a Calendar for now and formats it with
     * the day pattern.
     */
    private String getTime(int type){//今天昨天明天
        Calendar calendar = null;
        switch (type) {
            case 0:
                calendar = Calendar.getInstance();//today
                break;
            case -1:
                calendar.add(Calendar.DATE, type);
                break;
            case 1:
                calendar.add(Calendar.DATE, type);
                break;
        }
        return Utils.DateFormat( dateFormat[0],calendar.getTime());
    }


    private void queryDataList() {
        String sn = null;
        try {
            // Only the serial number is URL-encoded here. If encoding throws, sn stays null and is
            // formatted into the URL as it is.
            sn = URLEncoder.encode(devSn,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // With no date passed, today's date is formatted as yyyy-MM-dd and URL-encoded. A passed
        // date is inserted unchanged.
        String date = TextUtils.isEmpty(selectDate)?Utils.getValueUrlEncode(getTime(0)):selectDate;
        String actionUrl = Misc.printf2Str("&action=queryDeviceDataOneDay&pn=%s&devcode=%s&sn=%s&devaddr=%s&date=%s",
                devPn, devCode,sn, devAddr, date);

        String url = Utils.ownerVenderFormatUrl(mContext, actionUrl);
        L.e(url);
        // The dialog shown here is dismissed in onAfter, which the callback runs once the request
        // has ended, whether it succeeded or failed.
        Utils.showDialog(baseDialog);
        OkHttpUtils.get()
                .url(url)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("queryDeviceDataOneDay", "onError: " + e.getMessage());
                        // A failed request clears the list and shows the empty-state layout in
                        // place of the list and the select-all control.
                        noDataDisplay();
                        CustomToast.longToast(mContext,R.string.loding_no);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // An empty body changes nothing; only onAfter runs.
                        if(!TextUtils.isEmpty(response)){
                            DataDetailBeanRsp bean = null;
                            try {
                                bean = new Gson().fromJson(response,DataDetailBeanRsp.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            if (bean!=null && bean.getErr()==ERR_NORMAL){
                                selectAllTv.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.VISIBLE);
                                clNoDataLayout.setVisibility(View.GONE);
                                // Clearing before refilling keeps a repeated load from duplicating
                                // entries.
                                if(!parameterSortingBeanList.isEmpty()){
                                    parameterSortingBeanList.clear();
                                }
                                List<DataDetailBeanRsp.DatBean.TitleBean> list = bean.getDat().getTitle();
                                // Indexing starts at 2, so the first two titles are never offered,
                                // and id keeps each title's original index. Example: five titles
                                // give three entries with ids 2, 3 and 4. With fewer than three
                                // titles the list stays empty but remains visible.
                                for (int i = 2; i < list.size(); i++) {
                                    ParameterSortingBean sortingBean = new ParameterSortingBean();
                                    sortingBean.id = i;
                                    // Only an isDisplay of 1 counts as checked; any other value
                                    // leaves the box unticked.
                                    sortingBean.isChecked = list.get(i).getIsDisplay()==1;
                                    sortingBean.parameterName = list.get(i).getTitle();
                                    parameterSortingBeanList.add(sortingBean);
                                    parametersAdapter.notifyDataSetChanged();
                                }
                            }else {
                                noDataDisplay();
                            }
                        }
                    }
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        Utils.dismissDialog(baseDialog);
                        // If every entry is checked, the label offers deselection; otherwise it
                        // offers select-all. An empty list counts as all checked.
                        int selectAll = R.string.check_all;
                        if (checkAllChecked()){
                            selectAll = R.string.not_select_all;
                        }
                        selectAllTv.setText(selectAll);
                    }
                });

    }

    /**
     * Returns true for an empty list, because no entry fails the test.
     */
    private boolean checkAllChecked() {
        for (ParameterSortingBean sortingBean : parameterSortingBeanList) {
            if (!sortingBean.isChecked){
                return false;
            }
        }
        return true;
    }

    private void noDataDisplay() {
        try {
            parameterSortingBeanList.clear();
            selectAllTv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            clNoDataLayout.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A tap on an item row flips that row's isChecked. Clicks on any other view id fall through to
     * default and change nothing.
     */
    private ParametersAdapter.OnItemClickListener onItemClickListener = new ParametersAdapter.OnItemClickListener(){
        @Override
        public void onItemClick(View view, ParametersAdapter.ViewName action, int position) {
            switch (view.getId()){
                case R.id.parameter_item:
                    ParameterSortingBean sortingBean = parameterSortingBeanList.get(position);
                    parameterSortingBeanList.get(position).isChecked = !sortingBean.isChecked;
                    parametersAdapter.notifyDataSetChanged();
                    break;
                default:break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_arrows_left) {
            finish();
        }else if (id == R.id.tv_select_all) {
            // The current label text decides the action. If it reads not_select_all, every entry
            // is cleared; otherwise every entry is set. Example: three unchecked entries under the
            // check_all label all become checked, checkAllChecked returns true, and the label
            // switches to not_select_all.
            int selectAll = R.string.not_select_all;
            String tvString = selectAllTv.getText().toString();
            for (ParameterSortingBean sortingBean : parameterSortingBeanList) {
                if (tvString.equals(getString(selectAll))){
                    sortingBean.isChecked = false;
                }else {
                    sortingBean.isChecked = true;
                }
            }
            // After clearing a non-empty list checkAllChecked is false, so the label returns to
            // check_all. An empty list keeps not_select_all.
            selectAll = checkAllChecked()?selectAll:R.string.check_all;
            selectAllTv.setText(selectAll);
            parametersAdapter.notifyDataSetChanged();
        }else if (id == R.id.sure) {
            // If building the JSON fails, the error is only printed and no request is sent.
            try {
                updateData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a body whose data array holds one object per entry: its name, its 1-based list
     * position as sortNumber, and isDisplay as 1 or 0. Example: a checked second entry becomes
     * sortNumber 2, isDisplay 1. The raw, unencoded devSn goes in the body alongside pn and
     * devcode.
     */
    private void updateData() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < parameterSortingBeanList.size(); i++) {
            ParameterSortingBean sortingBean = parameterSortingBeanList.get(i);
            JSONObject json = new JSONObject();
            json.put("dataname",sortingBean.parameterName);
            json.put("sortNumber",i+1);
            json.put("isDisplay",sortingBean.isChecked?1:0);
            jsonArray.put(json);
        }
        jsonObject.put("data",jsonArray);
        jsonObject.put("pn", devPn);
        jsonObject.put("sn", devSn);
        jsonObject.put("devcode", devCode);

        // This callback has no onAfter, so onError and onResponse each dismiss the dialog
        // themselves.
        Utils.showDialog(baseDialog);
        String url = Utils.ownerVenderFormatUrl(mContext, "&action=addDeviceDatSetting");
        L.e(url);

        OkHttpUtils.postString()
                .url(url)
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("addDeviceDatSetting", "onError: " + e.getMessage());
                        Utils.dismissDialog(baseDialog);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Utils.dismissDialog(baseDialog);
                        // An empty body only dismisses the dialog; there is no toast and the
                        // screen stays open.
                        if(!TextUtils.isEmpty(response)){
                            DataDetailBeanRsp bean = null;
                            try {
                                bean = new Gson().fromJson(response,DataDetailBeanRsp.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            if (bean!=null && bean.getErr()==ERR_NORMAL){
                                CustomToast.longToast(mContext,R.string.success);
                                goBack();
                            }else {
                                CustomToast.longToast(mContext,R.string.loding_no);
                            }
                        }
                    }
                });
    }

    private void goBack() {
        // Carries selectDate, which is null when no date was passed, so the receiver of the
        // refresh event can reload data for the same date.
        EventBus.getDefault().post(new MessageEvent("refreh_historical_data_list",selectDate));
        finish();
    }
}
