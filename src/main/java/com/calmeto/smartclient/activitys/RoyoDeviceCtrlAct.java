/*
 * Shows a device's controls as an expandable list of parent control groups with their child
 * fields, and lets the user read current values, pick new ones and send them to the server.
 * initData splits the "%"-separated intent extra into pn, devcode, devaddr and sn. It then starts
 * a chain of requests whose replies arrive in one Handler, which tells them apart by comparing
 * msg.what with the hash code of the URL last stored in each query field. The group list is loaded
 * first, then field definitions (units and options) are merged into its children, and a per-group
 * read fills in current values. Picker choices are stored as display values on the children, and
 * the send callbacks turn them back into option keys before batchCtrlDevice issues an OkHttp
 * request.
 */
package com.calmeto.smartclient.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calmeto.commonlib.base.BaseActivity;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.MyBaseExpandableListAdapter;
import com.calmeto.smartclient.bean.DeviceCtrlFieldBean;
import com.calmeto.smartclient.bean.RoyoBean;
import com.calmeto.smartclient.bean.RoyoDeviceCtrlBean;
import com.calmeto.smartclient.bean.RoyoDeviceCtrlFieldBean;
import com.calmeto.smartclient.bean.RoyoDeviceDataCtrlBean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.eneity.CtrlDeviceRsp;
import com.calmeto.smartclient.eneity.DeviceCtrlFieldsRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.google.gson.reflect.TypeToken;
import com.selrivia.frame10.util.StatusBarUtil;
import com.yiyatech.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class RoyoDeviceCtrlAct extends BaseActivity implements MyBaseExpandableListAdapter.OnDuQuClickListener,
        MyBaseExpandableListAdapter.OnMultipleXiaFaClickListener
        , MyBaseExpandableListAdapter.OnSingleXiaFaClickListener, MyBaseExpandableListAdapter.OnSingleDataClickListener {

    /**
     * Intent extra whose value is a "%"-separated string holding pn, devcode, devaddr and sn in
     * that order, for example "P1%D2%A3%S4".
     */
    public static final String EXTRA_CTRL_PARAMS = "com.calmeto.smartclient.activitys.RoyoDeviceCtrlAct.EXTRA_CTRL_PARAMS";
    /**
     * Error codes compared with Rsp.err to choose a toast message, both in the handler and in
     * batchCtrlDevice's exception callback. Only the latter handles ERR_NO_PERMISSION.
     */
    public static final int ERR_FAIL = 1;
    public static final int ERR_TIMEOUT = 2;
    public static final int ERR_COLLECTOR_OFFLINE = 263;
    public static final int ERR_FORMAT_ERROR = 6;
    public static final int ERR_MISSING_PARAMETER = 7;
    public static final int ERR_FORBIDDEN = 8;
    public static final int ERR_UNSUPPORTED = 9;
    public static final int ERR_NO_PERMISSION = 11;
    public static final int ERR_NO_RECORD = 12;

    /**
     * Bound in findViewId, which initData calls before the adapter is attached to exlistLol.
     */
    RelativeLayout titleFinish;
    ExpandableListView exlistLol;
    TextView noRecordTv;

    private CustomProgressDialog dialog;

    /**
     * Set once from the split intent extra and reused in every request URL. sn is URL-encoded each
     * time it is put into a query.
     */
    private String pn, devcode, devaddr, sn, params;
    private Context context;
    /**
     * Parent control groups. The adapter holds this same list instance, so clear/addAll followed
     * by notifyDataSetChanged refreshes the display without creating a new adapter.
     */
    private List<RoyoDeviceDataCtrlBean> gData = new ArrayList<>();
    private Map<String, RoyoBean> iData = new HashMap<>();
    /**
     * Current-value rows from the latest per-group read. valArray merges them into the children of
     * gData.
     */
    private List<RoyoDeviceCtrlBean> data = new ArrayList<>();
    /**
     * Field definitions (id, unit, hint, name, options), also shared by instance with the adapter.
     * They are replaced completely on each definition reply.
     */
    private List<DeviceCtrlFieldBean> dataField = new ArrayList<>();
    /**
     * Option keys filled in parallel with vals, in the same order, each time the picker opens.
     */
    private List<String> keys = new ArrayList<String>();
    //选择器显示内容
    private List<String> vals = new ArrayList<String>();
    private MyBaseExpandableListAdapter myAdapter = null;
    /**
     * Group index of the last read request, set in onDuQuClick.
     */
    private int mPosition = 0;
    //用户点控制模式区分
    private Boolean singleAndMultiple;

    /**
     * Read from the EXTRA_FIELD parcelable extra in initData.
     */
    private RoyoDeviceDataCtrlBean bean;

    public static final String EXTRA_FIELD = "com.calmeto.DeviceCtrlSingleFieldAct.EXTRA_FIELD";

    /**
     * Each of these three fields holds the full URL of the latest request of its kind. The handler
     * matches replies by comparing msg.what with hashCode() of these strings, so each one is
     * assigned before its request starts. A newer request of the same kind replaces the value that
     * older replies would be matched against.
     */
    private String queryBatchCtrlByDevcodeAndPid = "";//根据父级反回所有子级接口
    private String queryBatchCtrlByDevcode = "";//获取数据模型中的可控制字段名称
    private String queryDeviceCtrlField = "";//获取控制字段定义（单位、选项）




    @Override
    protected int initLayout() {
        return R.layout.royodevicectrlact;
    }

    @Override
    protected void initData() {
        // Views, dialog, status bar and adapter are set up before the extra is parsed. An early
        // return below therefore leaves an empty list on screen, and it also skips initListener
        // and the first request.
        Intent intent = getIntent();
        if (intent != null) {
            bean = intent.getParcelableExtra(EXTRA_FIELD);
        }
        findViewId();
        context = this;
        dialog = new CustomProgressDialog(this, this.getResources().getString(R.string.wanming), R.drawable.frame);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.changStatusIconCollor(this, true);//true黑字，false白字
        // The adapter gets the same gData and dataField instances that the handler later fills.
        myAdapter = new MyBaseExpandableListAdapter(gData, dataField, mContext);
        // Four callbacks from the adapter: read a group, send one child, open the value picker and
        // send a whole group.
        myAdapter.setOnDuQuClickListener(this::onDuQuClick);
        myAdapter.setOnSingleXiaFaClickListener(this::onSingleXiaFaClick);
        myAdapter.setOnSingleDataClickListener(this::onSingleDataClick);
        myAdapter.setOnMultipleXiaFaClickListener(this::onMultipleXiaFaClick);
        exlistLol.setAdapter(myAdapter);


        if (getIntent() != null) {
            params = getIntent().getStringExtra(EXTRA_CTRL_PARAMS);
            L.e(TAG, String.format("params=%s;", params));
            if (TextUtils.isEmpty(params)) {
                return;
            }
            try {
                // Fewer than four pieces after splitting throws ArrayIndexOutOfBoundsException.
                // That exception is caught and the method returns with no request sent. For
                // example, "P1%D2%A3%S4" gives pn "P1", devcode "D2", devaddr "A3" and sn "S4".
                String[] item = params.split("%");
                pn = item[0];
                devcode = item[1];
                devaddr = item[2];
                sn = item[3];
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }

        initListener();
        // Starts the request chain. The group reply triggers the field-definition request.
        queryBatchCtrlByDevcode();
    }

    private void findViewId() {
        titleFinish = findViewById(R.id.back_lay);
        noRecordTv = findViewById(R.id.tv_no_record);
        exlistLol = findViewById(R.id.exlist_lol);
    }


    /**
     * Created with the no-argument constructor inside a field initializer, so it binds to the
     * Looper of the thread that builds the activity. msg.obj carries the raw JSON text of the
     * reply, and msg.what identifies which request it answers.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == queryBatchCtrlByDevcode.hashCode()) {
                try {
                    Rsp<List<RoyoDeviceDataCtrlBean>> serverResponse = Misc.json2type(msg.obj.toString(),
                            new TypeToken<Rsp<List<RoyoDeviceDataCtrlBean>>>() {
                            }.getType());

                    // Only a desc of "ERR_NONE" counts as success. Any other reply hides the list
                    // and shows the no-record text.
                    if ("ERR_NONE".equals(serverResponse.desc)) {
                        exlistLol.setVisibility(View.VISIBLE);
                        noRecordTv.setVisibility(View.GONE);
                        gData.clear();
                        gData.addAll(serverResponse.dat);

                        // For each group, an id-to-child map is built from the server's children.
                        // The picker callback later uses this map to find every group that
                        // contains a given field.
                        for (RoyoDeviceDataCtrlBean beans : gData) {
                            List<RoyoBean> royoBeanList = beans.getSonCtrl();

                            //获取id对应的元素
                            Map<String,RoyoBean> id2RoyoBean = new HashMap<>();
                            for (RoyoBean royoBean:royoBeanList) {
                                id2RoyoBean.put(royoBean.getId(),royoBean);
                            }
                            beans.setId2RoyoBean(id2RoyoBean);

                            // A fixed extra child, carrying the group's own id, is appended as the
                            // last row of every group. It is added after the map is built, so it
                            // never appears in id2RoyoBean.
                            RoyoBean royoBean = new RoyoBean(beans.getId(), 12, "calmeto_dx_01", "读取下发", 0, -1);
                            royoBeanList.add(royoBean);
                            beans.setSonCtrl(royoBeanList);
                        }

                        myAdapter.notifyDataSetChanged();
                        // Field definitions are requested only after the groups are loaded,
                        // because unitAndItemArray merges them into gData's children. Definitions
                        // that arrived first would have nothing to merge into.
                        queryDeviceCtrlField();
                    } else {
                        exlistLol.setVisibility(View.GONE);
                        noRecordTv.setVisibility(View.VISIBLE);
                    }
                    Utils.dismissDialogSilently(dialog);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (msg.what == queryDeviceCtrlField.hashCode()) {
                try {
                    Rsp<DeviceCtrlFieldsRsp> serverResponse = Misc.json2type(msg.obj.toString(),
                            new TypeToken<Rsp<DeviceCtrlFieldsRsp>>() {
                            }.getType());
                    if ("ERR_NONE".equals(serverResponse.desc)) {
                        dataField.clear();
                        // All earlier definitions are dropped. Units and options are then copied
                        // onto the matching children before the list is refreshed.
                        dataField.addAll(serverResponse.dat.field);
                        unitAndItemArray();
                        myAdapter.notifyDataSetChanged();
                    }
                    Utils.dismissDialogSilently(dialog);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else if (msg.what == queryBatchCtrlByDevcodeAndPid.hashCode()) {
                try {
                    Rsp<List<RoyoDeviceCtrlBean>> serverResponse = Misc.json2type(msg.obj.toString(),
                            new TypeToken<Rsp<List<RoyoDeviceCtrlBean>>>() {
                            }.getType());
                    if ("ERR_NONE".equals(serverResponse.desc)) {
                        Log.e("读取数据的值", serverResponse.dat.toString());
                        data.clear();
                        data.addAll(serverResponse.dat);
                        // Values are merged into the children, and then gData is handed back to
                        // the adapter.
                        valArray();
                        myAdapter.setgData(gData);
                    } else {
                        // Each known error code shows its own message. Any unknown code falls back
                        // to the generic set-failed message.
                        switch (serverResponse.err) {
                            case ERR_TIMEOUT:
                                CustomToast.longToast(context, R.string.device_ctrl_error_timeout);
                                break;
                            case ERR_FORMAT_ERROR:
                                CustomToast.longToast(context, R.string.cmd_set_failed);
                                break;
                            case ERR_FAIL:
                                CustomToast.longToast(context, R.string.no_parent_control);
                                break;
                            case ERR_MISSING_PARAMETER:
                                CustomToast.longToast(context, R.string.missing_required_parameter);
                                break;
                            case ERR_FORBIDDEN:
                                CustomToast.longToast(context, R.string.urtu_is_not_supported);
                                break;
                            case ERR_UNSUPPORTED:
                                CustomToast.longToast(context, R.string.device_ctrl_error_not_support);
                                break;
                            case ERR_NO_RECORD:
                                CustomToast.longToast(context, R.string.there_is_no_corresponding_control_item_association_record);
                                break;
                            case ERR_COLLECTOR_OFFLINE:
                                CustomToast.longToast(context, R.string.collector_offline);
                                break;
                            default:
                                CustomToast.longToast(context, R.string.cmd_set_failed);
                                break;
                        }
                    }
                    Utils.dismissDialogSilently(dialog);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    };

    //给只显示的字段赋值
    private void unitAndItemArray() {
        // Each child is compared with every definition by id, so the work grows with children
        // times definitions. A null unit or null option list leaves the child's existing value.
        // When several definitions share an id, the last one wins. The appended extra row matches
        // only if a definition has the group's id.
        for (RoyoDeviceDataCtrlBean beans : gData) {
            List<RoyoBean> royoBeanList = beans.getSonCtrl();
            for (RoyoBean royoBean : royoBeanList) {
                String idVal = royoBean.getId();
                for (DeviceCtrlFieldBean deviceCtrlFieldBean : dataField) {
                    String unit = deviceCtrlFieldBean.unit;
                    String id = deviceCtrlFieldBean.id;
                    ArrayList<DeviceCtrlFieldBean.KV> item = deviceCtrlFieldBean.item;

                    if (idVal.equals(id)) {
                        if (unit != null) {
                            royoBean.setUnit(unit);
                        }
                        if (item != null) {
                            royoBean.item = item;
                        }
                    }
                }
            }
            beans.setSonCtrl(royoBeanList);
        }
    }

    //控制值
    private void valArray() {
        // Values are merged into children of every group, not only the group that was read,
        // whenever a child's id matches a returned row. A null val leaves the child as it was. For
        // example, a row with id "t1" and val "5" sets val "5" on each child with id "t1".
        for (RoyoDeviceDataCtrlBean beans : gData) {
            List<RoyoBean> royoBeanList = beans.getSonCtrl();
            for (RoyoBean royoBean : royoBeanList) {
                String idVal = royoBean.getId();

                for (RoyoDeviceCtrlBean deviceCtrlBean : data) {
                    String id = deviceCtrlBean.getId();
                    String val = deviceCtrlBean.getVal();
                    if (idVal.equals(id)) {
                        if (val != null) {
                            royoBean.setVal(val);
                        }
                    }
                }
            }
            beans.setSonCtrl(royoBeanList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    private void initListener() {
        titleFinish.setOnClickListener(v -> finish());

    }


    /**
     * position must be a valid index into gData. The default locale's language "zh" maps to
     * "zh_CN", and any other language, such as "fr", maps to "en_US".
     */
    private void queryBatchCtrlByDevcodeAndPid(int position) {
        RoyoDeviceDataCtrlBean royoDeviceDataCtrlBean = gData.get(position);
        String language = Locale.getDefault().getLanguage();
        if (!language.equals("zh")) {
            language = "en_US";
        } else {
            language = "zh_CN";
        }
        String encode = Utils.getValueUrlEncode(sn);
        Utils.showDialogSilently(dialog);
        String params = Misc.printf2Str("&action=queryBatchCtrlByDevcodeAndPid" +
                        "&pn=%s" +
                        "&devcode=%s" +
                        "&devaddr=%s" +
                        "&sn=%s" +
                        "&id=%s" +
                        "&i18n=%s",
                pn, devcode, devaddr, encode, royoDeviceDataCtrlBean.getId(), language);

        // The URL is stored before the request starts so that the handler can recognise the reply.
        queryBatchCtrlByDevcodeAndPid = Utils.ownerVenderFormatUrl(context, params);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryBatchCtrlByDevcodeAndPid, false, "");
    }




    /**
     * The first request of the chain. It sends only devcode and the language, with no pn, devaddr
     * or sn.
     */
    private void queryBatchCtrlByDevcode() {
        String language = Locale.getDefault().getLanguage();
        if (!language.equals("zh")) {
            language = "en_US";
        } else {
            language = "zh_CN";
        }

        Utils.showDialogSilently(dialog);
        String params = Misc.printf2Str("&action=queryBatchCtrlByDevcode" +
                        "&devcode=%s" +
                        "&i18n=%s",
                devcode, language);

        queryBatchCtrlByDevcode = Utils.ownerVenderFormatUrl(context, params);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryBatchCtrlByDevcode, false, "");
    }



    private void queryDeviceCtrlField() {
        String language = Locale.getDefault().getLanguage();
        if (!language.equals("zh")) {
            language = "en_US";
        } else {
            language = "zh_CN";
        }
        String encode = Utils.getValueUrlEncode(sn);
        Utils.showDialogSilently(dialog);
        String params = Misc.printf2Str("&action=queryDeviceCtrlField" +
                        "&pn=%s" +
                        "&devcode=%s" +
                        "&devaddr=%s" +
                        "&sn=%s" +
                        "&i18n=%s",
                pn, devcode, devaddr, encode, language);

        // The URL is stored before the request starts for the same handler matching.
        queryDeviceCtrlField = Utils.ownerVenderFormatUrl(context, params);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, queryDeviceCtrlField, false, "");
    }


    /**
     * In batch mode, ids and vals are comma-separated lists in matching order, and the group id is
     * sent as pid. In single mode, one id and one val are sent. The reply goes to the OkHttp
     * callback below, not to the handler, and the request is tagged with this activity.
     */
    private void batchCtrlDevice(RoyoDeviceDataCtrlBean royoDeviceCtrlBean, String ids, String vals) {
        String params;
        if (singleAndMultiple) {
            //批量控制
            String method = "batchCtrlDevice";
            params = Misc.printf2Str("&action=%s" +
                            "&pn=%s" +
                            "&devcode=%s" +
                            "&devaddr=%s" +
                            "&sn=%s" +
                            "&pid=%s" +
                            "&ids=%s" +
                            "&vals=%s",
                    method, pn, devcode, devaddr, Utils.getValueUrlEncode(sn), royoDeviceCtrlBean.getId(), ids, vals);
        } else {
            //单控制
            String method = "ctrlDevice";
            params = Misc.printf2Str("&action=%s" +
                            "&pn=%s" +
                            "&devcode=%s" +
                            "&devaddr=%s" +
                            "&sn=%s" +
                            "&id=%s" +
                            "&val=%s",
                    method, pn, devcode, devaddr, Utils.getValueUrlEncode(sn), ids, vals);
        }
        String url = Utils.ownerVenderFormatUrl(this, params);
        L.e(url);

        OkHttpUtils.get().url(url).tag(this).build().execute(new ServerJsonGenericsCallback<CtrlDeviceRsp>() {

            @Override
            public void onServerRspSuccess(CtrlDeviceRsp dubboServerResponse) {
                // Status 0 and -1 both show the success message, and 1 shows the failure message.
                // Any other status shows no toast.
                if (dubboServerResponse == null) {
                    CustomToast.longToast(context, R.string.cmd_set_failed);
                    return;
                }
                switch (dubboServerResponse.dat.status) {
                    case 0:
                        CustomToast.longToast(context, R.string.cmd_set_success);
                        break;
                    case 1:
                        CustomToast.longToast(context, R.string.cmd_set_failed_no_tips);
                        break;
                    case -1:
                        CustomToast.longToast(context, R.string.cmd_set_success);
                        break;
                    default:
                        if (TextUtils.isEmpty(dubboServerResponse.dat.dat)) {
                            getString(R.string.cmd_ret_null);
                        }
                        break;
                }
            }

            @Override
            public void onServerRspException(Rsp serverResponse) {
                // Same code-to-message mapping as the handler's read errors, plus
                // ERR_NO_PERMISSION.
                switch (serverResponse.err) {
                    case ERR_TIMEOUT:
                        CustomToast.longToast(context, R.string.device_ctrl_error_timeout);
                        break;
                    case ERR_FORMAT_ERROR:
                        CustomToast.longToast(context, R.string.cmd_set_failed);
                        break;
                    case ERR_FAIL:
                        CustomToast.longToast(context, R.string.no_parent_control);
                        break;
                    case ERR_NO_PERMISSION:
                        CustomToast.longToast(context, R.string.device_ctrl_error_nopermission);
                        break;
                    case ERR_MISSING_PARAMETER:
                        CustomToast.longToast(context, R.string.missing_required_parameter);
                        break;
                    case ERR_FORBIDDEN:
                        CustomToast.longToast(context, R.string.urtu_is_not_supported);
                        break;
                    case ERR_UNSUPPORTED:
                        CustomToast.longToast(context, R.string.device_ctrl_error_not_support);
                        break;
                    case ERR_NO_RECORD:
                        CustomToast.longToast(context, R.string.there_is_no_corresponding_control_item_association_record);
                        break;
                    case ERR_COLLECTOR_OFFLINE:
                        CustomToast.longToast(context, R.string.collector_offline);
                        break;
                    default:
                        CustomToast.longToast(context, R.string.cmd_set_failed);
                        break;
                }
            }

            // The dialog is shown before each send and dismissed in onAfter, so the two calls
            // bracket every control request.
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                Utils.showDialog(dialog);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Utils.dismissDialogSilently(dialog);
            }
        });
    }

    //开启列表读取下发
    @Override
    public void onDuQuClick(ViewGroup rootView, View view, int groupPos, int childPos) {
        // The group index is kept and that group's current values are requested.
        mPosition = groupPos;
        queryBatchCtrlByDevcodeAndPid(groupPos);
    }

    //单控下发
    @Override
    public void onSingleXiaFaClick(ViewGroup rootView, View view, int groupPos, int childPos) {
        // The group with id "calmeto_ctrl_4" is sent through the batch action even for a single
        // child, using its group id as pid.
        if ("calmeto_ctrl_4".equals(gData.get(groupPos).getId())) {
            singleAndMultiple = true;
        } else {
            singleAndMultiple = false;
        }

        // Only the child at childPos is converted, and only when its val is not blank. Its display
        // value is mapped to the key of a matching option, and the last match wins. When the val
        // is blank or no option matches, checkValue stays null and is passed on as it is.
        List<RoyoBean> beanList = gData.get(groupPos).getSonCtrl();
        String checkValue = null;
        for (int i = 0; i < beanList.size(); i++) {
            RoyoBean bean = beanList.get(i);
            if (StringUtil.isNotBlank(bean.getVal())) {
                if (i == childPos) {
                    for (DeviceCtrlFieldBean.KV kv : bean.getItem()) {
                        if(kv.val.equals(bean.getVal())){
                            checkValue = kv.key;
                        }
                    }
                }
            }
        }
        batchCtrlDevice(gData.get(groupPos), gData.get(groupPos).getSonCtrl().get(childPos).getId(), checkValue);
    }

    //多空列表下发(多条)
    @Override
    public void onMultipleXiaFaClick(ViewGroup rootView, View view, int groupPos, int childPos) {
        // Every child with a non-blank val in the group is sent together, in list order. For
        // example, child A with val "On" and option key "1", plus child B with val "20" and no
        // options, gives ids "A,B" and vals "1,20".
        singleAndMultiple = true;
        List<RoyoBean> beanList = gData.get(groupPos).getSonCtrl();
        StringBuffer ids = new StringBuffer();
        StringBuffer vals = new StringBuffer();
        for (int i = 0; i < beanList.size(); i++) {
            RoyoBean bean = beanList.get(i);
            if (StringUtil.isNotBlank(bean.getVal())) {
                if (ids.length() == 0) {
                    ids.append(bean.getId());
                    vals.append(valToKey(bean));
                } else {
                    ids.append(",").append(bean.getId());
                    vals.append(",").append(valToKey(bean));
                }
            }
        }
        batchCtrlDevice(gData.get(groupPos), ids.toString(), vals.toString());
    }

    /**
     * Returns the key of the first option whose display value equals the child's val. With no
     * options, or no match, the raw val is returned.
     */
    private String valToKey(RoyoBean bean) {
        if (bean.getItem() != null) {
            for (DeviceCtrlFieldBean.KV kv : bean.getItem()) {
                if (bean.getVal().equals(kv.val)) {
                    return kv.key;
                }
            }
        }
        return bean.getVal();
    }

    //单列表选择器
    @Override
    public void onSingleDataClick(ViewGroup rootView, View view, int groupPos, int childPos) {
        // Both lists are cleared so that the picker shows only the options of the field just
        // tapped.
        keys.clear();
        vals.clear();
        String field = gData.get(groupPos).getSonCtrl().get(childPos).getId();
        showBottomPopupWindow(field);
    }


    //单列表选择数据
    //id是唯一标识
    private void showBottomPopupWindow(String id) {
        String selector = this.getResources().getString(R.string.selector);
        List<RoyoDeviceCtrlFieldBean> beanList = new ArrayList<>();
        for (int i = 0; i < dataField.size(); i++) {
            DeviceCtrlFieldBean fieldBean = dataField.get(i);
            if (id.equals(fieldBean.id)) {
                RoyoDeviceCtrlFieldBean royoDeviceCtrlFieldBean = new RoyoDeviceCtrlFieldBean();
                royoDeviceCtrlFieldBean.id = fieldBean.id;
                royoDeviceCtrlFieldBean.unit = fieldBean.unit;
                royoDeviceCtrlFieldBean.hint = fieldBean.hint;
                royoDeviceCtrlFieldBean.name = fieldBean.name;
                royoDeviceCtrlFieldBean.item = new ArrayList<>();

                List<RoyoDeviceCtrlFieldBean.KV> kvList = new ArrayList<>();
                if (fieldBean.item!=null && fieldBean.item.size() > 0) {
                    for (DeviceCtrlFieldBean.KV kv : fieldBean.item) {
                        RoyoDeviceCtrlFieldBean.KV val = new RoyoDeviceCtrlFieldBean.KV();
                        val.key = kv.key;
                        val.val = kv.val;
                        kvList.add(val);
                        keys.add(kv.key);
                        vals.add(kv.val);
                    }
                }
                royoDeviceCtrlFieldBean.item.addAll(kvList);
                beanList.add(royoDeviceCtrlFieldBean);
            }
        }

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // The display value, not the key, is stored on every child with this id in every group
            // whose map contains it. This keeps a field shared by several groups in step. The send
            // callbacks later turn the value back into a key.
            RoyoDeviceCtrlFieldBean.KV kv = beanList.get(0).item.get(options1);
            for (RoyoDeviceDataCtrlBean bigBean : gData) {
                RoyoBean royoBean = bigBean.getId2RoyoBean().get(id);
                if (royoBean != null) {
                    List<RoyoBean> royoBeanList = bigBean.getSonCtrl();
                    for (RoyoBean royoBean1 : royoBeanList) {
                        if (royoBean1.getId().equals(id)) {
                            royoBean1.setVal(kv.val);
                        }
                    }
                }
            }

            myAdapter.notifyDataSetChanged();

        })
                .setTitleText(selector)
                .setTitleBgColor(Color.WHITE)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // The picker lists the display values collected above.
        pvOptions.setPicker(vals);
        pvOptions.show();
    }
}
