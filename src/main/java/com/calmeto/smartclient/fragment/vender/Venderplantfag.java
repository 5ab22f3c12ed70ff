/*
 * Shows a vendor's power plants as a paged, pull-to-refresh list with a status summary and pie
 * chart, plus drop-down menus for status filter and sort order and a toggle for name search. Each
 * menu pick, refresh, load-more or search rebuilds a query string and starts a request through
 * NetWorkUtil. The handler tells the two replies apart by comparing msg.what with the hash code of
 * the URL stored for each request. The shared fields page, status, orderBy and plantall carry the
 * paging and filter state between requests and replies. Tapping a row opens PlantInfoMainActivity
 * for that plant.
 */
package com.calmeto.smartclient.fragment.vender;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.PlantInfoMainActivity;
import com.calmeto.smartclient.adapter.VenderPlantsAdapter;
import com.calmeto.smartclient.bean.Popbean;
import com.calmeto.smartclient.bean.VenderplantBean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.chart.CircleImageView;
import com.calmeto.smartclient.custom.chart.PieChart;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.ui.SpinnerPopwindow;
import com.calmeto.smartclient.utils.Comparatosdr;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.xlistview.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Venderplantfag extends Fragment implements XListView.IXListViewListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initData runs before the views are bound because it fills the sort and status menu lists
        // from resources through context, which onAttach must already have set.
        View view = inflater.inflate(R.layout.vender_plants, container, false);
        initData();
        etSearchName = (EditText) view.findViewById(R.id.et_search_plant);
        rlSearchBtn = (RelativeLayout) view.findViewById(R.id.rightview);
        backTop = (CircleImageView) view.findViewById(R.id.backTop);
        lv = (XListView) view.findViewById(R.id.listview);
        adapter = new VenderPlantsAdapter(plantdata, context);
        comparator = new Comparatosdr();
        // The button toggles between showing the title and showing the search box. Only the press
        // that hides the box runs a search, and only for non-empty trimmed text, which restarts at
        // page 0. Empty text leaves the current list as it is.
        rlSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!searchFlag) {
                    searchFlag = true;
                    stationName.setVisibility(View.INVISIBLE);
                    etSearchName.setVisibility(View.VISIBLE);

                } else {
                    searchFlag = false;
                    etSearchName.setVisibility(View.INVISIBLE);
                    stationName.setVisibility(View.VISIBLE);

                    searchStr = Venderplantfag.this.etSearchName.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchStr)) {
                        page = 0;
                        queryPlantInfoByIndex(orderBy, status, searchStr);
                    }
                }

            }
        });
        lv.setAdapter(adapter);
        lv.setPullRefreshEnable(true);
        // Load-more stays off until a list reply shows there are more than (page + 1) * 10 plants.
        lv.setPullLoadEnable(false);
        lv.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
        lv.setXListViewListener(Venderplantfag.this);
        lv.setOnScrollListener(new XListView.OnXScrollListener() {

            @Override
            public void onXScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The back-to-top button shows only when the first visible row is past 0 and the
                // rows do not all fit on screen. Otherwise it is hidden.
                if (firstVisibleItem < 0 || visibleItemCount > totalItemCount) {
                    backTop.setVisibility(View.GONE);
                } else {
                    if (firstVisibleItem > 0 && visibleItemCount < totalItemCount) {
                        backTop.setVisibility(View.VISIBLE);
                        backTop.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                backTop.setVisibility(View.GONE);
                                // Tapping it scrolls to row 0 and hides itself until the next
                                // scroll past the top.
                                lv.smoothScrollToPosition(0);
                                CustomToast.longToast(context, R.string.back_to_top);

                            }
                        });
                    } else {
                        backTop.setVisibility(View.GONE);
                    }
                }
            }
        });

        dialog = new CustomProgressDialog(context,
                getResources().getString(R.string.wanming), R.drawable.frame);
        statustv = (TextView) view.findViewById(R.id.statustv);
        piechar = (PieChart) view.findViewById(R.id.piechart);
        allPlant = (TextView) view.findViewById(R.id.allplantsums);
        zcPlant = (TextView) view.findViewById(R.id.zcplantsums);
        gzPlant = (TextView) view.findViewById(R.id.gzplantsums);
        lxPlant = (TextView) view.findViewById(R.id.lxplantsums);
        stationName = (TextView) view.findViewById(R.id.station_name);
        String userName = SharedPreferencesUtils.get(context, "userNameVender");
        stationName.setText(TextUtils.isEmpty(userName) ? getResources().getString(R.string.dianzhanguanli) : userName);
        attentionPlant = (TextView) view.findViewById(R.id.attention_plant_sum);
        allPlantPercentView = (TextView) view.findViewById(R.id.all_plant_percent);
        zcPlantPercentView = (TextView) view.findViewById(R.id.zc_plant_percent);
        gjPlantPercentView = (TextView) view.findViewById(R.id.gj_plant_percent);
        lxPlantPercentView = (TextView) view.findViewById(R.id.lx_plant_percent);
        attentionPlantPercentView = (TextView) view.findViewById(R.id.attention_plant_percent);
        leftview = (RelativeLayout) view.findViewById(R.id.leftview);
        statusLay = (LinearLayout) view.findViewById(R.id.status_lay);
        paixuLay = (LinearLayout) view.findViewById(R.id.paixu_lay);
        paixutv = (TextView) view.findViewById(R.id.paixutv);
        statusIv = (ImageView) view.findViewById(R.id.status_iv);
        sortIv = (ImageView) view.findViewById(R.id.sort_iv);

        // The chart starts from the current counts, which are 0 until a count reply arrives. The
        // slice order normal, fault, attention, offline must match the order used in the handler.
        piechar.initView(
                new int[]{zcplantcount, gzplantcount,
                        attentionPlantCount, lxplantcount}, false);
        initListener();
        return view;
    }

    /**
     * Asks for the counts and for the list with sort index 0 and the current status, with no name
     * filter. It uses whatever value page holds.
     */
    public void dataInit() {
        if (plantdata != null && data.size() > 0) {
            plantdata.clear();
        }
        queryPlantEventCount();
        L.e("电站状态》》》》》》》》：" + status);
        queryPlantInfoByIndex(0, status, null);
    }

    /**
     * Rotates the arrow of the menu picked by typle (0 for status, 1 for sort) to 180 degrees when
     * a menu opens and back to 0 when it closes. One isChange flag is shared by both arrows, so
     * every open must be matched by a dismiss to keep them in step.
     */
    private void setAnimationRote() {
        ImageView iv = statusIv;
        if (typle == 1) {
            iv = sortIv;
        }
        if (isChange) {
            isChange = false;
            iv.animate().setDuration(500).rotation(0).start();
        } else {
            isChange = true;
            iv.animate().setDuration(500).rotation(180).start();
        }
    }


    private void initListener() {

        // Each tap builds a new popup over the status list and sets typle to 0, so the shared
        // itemClickListener knows which menu answered.
        statusLay.setOnClickListener(v -> {
            mSpinerPopWindow = new SpinnerPopwindow(context, satatus,
                    itemClickListener);
            mSpinerPopWindow.setOnDismissListener(dismissListener);
            mSpinerPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mSpinerPopWindow.showAsDropDown(statusLay);
            typle = 0;
            setAnimationRote();
        });
        // Same as the status menu but over the sort list with typle 1. The popup is anchored under
        // statusLay.
        paixuLay.setOnClickListener(v -> {
            mSpinerPopWindow = new SpinnerPopwindow(context, paixu,
                    itemClickListener);
            mSpinerPopWindow.setOnDismissListener(dismissListener);
            mSpinerPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mSpinerPopWindow.showAsDropDown(statusLay);
            typle = 1;
            setAnimationRote();

        });
        // Position 0 is the list's header row, so data rows are read at position - 1. The plant's
        // status is saved to preferences before the detail screen opens, with the plant id as
        // "qid" and the owner id as "uid".
        lv.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0 || plantdata.size() == 0)
                return;
            SharedPreferencesUtils.setsum(context, "status",
                    plantdata.get(position - 1).getStatus());
            pid = plantdata.get(position - 1).getPid();
            int uid = plantdata.get(position - 1).getUid();
            Intent intent = new Intent();
            // 设置要传递的数据
            intent.putExtra("qid", pid);
            intent.putExtra("uid", uid);
            intent.setClass(context, PlantInfoMainActivity.class);
            context.startActivity(intent);
        });
    }

    /**
     * Closing either popup runs setAnimationRote, which turns the arrow back.
     */
    private PopupWindow.OnDismissListener dismissListener = this::setAnimationRote;

    private String pid = "";

    /**
     * Shared by both popups. A status pick maps the menu position through status_index, for
     * example position 2 becomes status code 4. A sort pick stores the position as orderBy, an
     * index into sortTypeList. Either pick clears the list, resets page to 0 and queries again
     * with the search text, or with no name filter when that text is empty. It also refreshes the
     * counts.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                                long arg3) {
            mSpinerPopWindow.dismiss();
            queryPlantEventCount();
            if (typle == 0) {
                statustv.setText(satatus.get(pos).getName());
                status = status_index[pos];
            } else if (typle == 1) {
                paixutv.setText(paixu.get(pos).getName());
                orderBy = pos;
            }
            plantdata.clear();
            adapter.notifyDataSetChanged();
            page = 0;
            dialog.show();
            searchStr = Venderplantfag.this.etSearchName.getText().toString();
            lv.setPullLoadEnable(false);
            if (TextUtils.isEmpty(searchStr))
                searchStr = null;
            queryPlantInfoByIndex(orderBy, status, searchStr);
            L.e("order 》》》》》status:" + status + "----orderby:" + sortTypeList[orderBy]);
        }
    };

    /**
     * Never filled in this class, and only read by the size check in dataInit.
     */
    private List<VenderplantBean> data = new ArrayList<>();
    /**
     * Sort menu entries. Their order must match sortTypeList, which has the same 8 positions.
     */
    private List<Popbean> paixu = new ArrayList<>();
    /**
     * Status menu entries. Their order must match status_index.
     */
    private List<Popbean> satatus = new ArrayList<>();
    private TextView allPlant, zcPlant, gzPlant, lxPlant, attentionPlant;
    private TextView allPlantPercentView, zcPlantPercentView, gjPlantPercentView, lxPlantPercentView,
            attentionPlantPercentView;
    private PieChart piechar;
    private int zcplantcount = 0;// 正常
    private int lxplantcount = 0;// 离线
    private int gzplantcount = 0;// 故障
    private int attentionPlantCount = 0;      //关注电站个数
    private int allplantcount = 0;
    private Context context;
    private XListView lv;
    private LinearLayout statusLay, paixuLay;
    private RelativeLayout leftview;
    /**
     * 0 when the status menu was the last one opened, 1 for the sort menu. It picks the arrow to
     * rotate and the field a menu pick updates.
     */
    private int typle = 0;
    private TextView statustv, paixutv;
    private SpinnerPopwindow mSpinerPopWindow;
    private VenderPlantsAdapter adapter;
    private CustomProgressDialog dialog;
    /**
     * The rows shown by the adapter. Page 0 replies replace the list and later pages append to it.
     */
    private List<VenderplantBean> plantdata = new ArrayList<>();
    private ImageView sortIv, statusIv;
    private boolean isChange = false;    //是否翻转图片
    private boolean searchFlag = false;
    public EditText etSearchName;
    Comparatosdr comparator;
    CircleImageView backTop;
    private TextView stationName;

    private String searchStr = null;
    public RelativeLayout rlSearchBtn;
    /**
     * Server status code, where -1 leaves the status parameter out of the query so all plants are
     * listed.
     */
    private int status = -1;
    /**
     * Index into sortTypeList. 0 selects "ascPlantName".
     */
    private int orderBy = 0;
    private int[] status_index = null;

    /**
     * Gives a share of a total as a percent string. A zero total gives "0.0%" and avoids division
     * by zero. For 3 of 8 the raw value 37.5 goes through Utils.decimalDeal before "%" is added.
     */
    private static String myPercent(int num1, int num2) {
        String practicalPercent;
        if (num2 == 0) {
            return "0.0%";
        }
        double percent = (double) num1 * 1.0 / ((double) num2 * 1.0) * 100.0;
        practicalPercent = Utils.decimalDeal("" + percent) + "%";
        return practicalPercent;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The attached activity becomes the context used for resources, preferences, dialogs and
        // requests.
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds 8 sort entries and 5 status entries. Each loop bound equals the length of its string
     * and drawable arrays.
     */
    private void initData() {
        int[] strings = {R.string.souzimuaz, R.string.souzimuza, R.string.timese,
                R.string.timees, R.string.admin_order_by_power, R.string.admin_order_by_power_desc, R.string.full_time_asc, R.string.full_time_desc};
        Drawable[] img = {
                getResources().getDrawable(R.drawable.shouzimuz),
                getResources().getDrawable(R.drawable.shouzimu),
                getResources().getDrawable(R.drawable.gonglv),
                getResources().getDrawable(R.drawable.gonglvg), getResources().getDrawable(R.drawable.sort_normal_power_down),
                getResources().getDrawable(R.drawable.sort_normal_power_up), getResources().getDrawable(R.drawable.full_time_asc),
                getResources().getDrawable(R.drawable.full_time_desc)};
        for (int i = 0; i < 8; i++) {
            Popbean poop = new Popbean();
            poop.setName(context.getResources().getString(strings[i]));
            poop.setDrawable(img[i]);
            paixu.add(poop);
        }
        int[] staustring = {R.string.allplant, R.string.zcplant, R.string.ycplant,
                R.string.attention_plant, R.string.lxplant};
        Drawable[] statusimg = {getResources().getDrawable(R.drawable.all),
                getResources().getDrawable(R.drawable.greenyuandian),
                getResources().getDrawable(R.drawable.redyuandian),
                getResources().getDrawable(R.drawable.yellowyuandian),
                getResources().getDrawable(R.drawable.huiseyuandian)};
        // status code sent to the server for each entry of the status menu
        status_index = new int[]{-1, 0, 4, 7, 1};
        for (int i = 0; i < 5; i++) {
            Popbean satause = new Popbean();
            satause.setName(context.getResources().getString(staustring[i]));
            satause.setDrawable(statusimg[i]);
            satatus.add(satause);
        }
    }

    private String queryPlantEventCountUrl = "";

    /**
     * The URL is stored in a field so the handler can match the reply by its hash code. Sending a
     * new count request replaces the URL that is matched.
     */
    private void queryPlantEventCount() {
        Utils.showDialogSilently(dialog);
        String action = Misc.printf2Str(
                "&action=webQueryPlantsCountView");
        queryPlantEventCountUrl = Utils.venderFormatUrl(context,
                action);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
                handler, queryPlantEventCountUrl, false, "电站数据加载中...");
    }

    private int page = 0;

    /**
     * Builds a query for 10 plants on the current page, sorted by sortTypeList[orderBy]. The
     * status parameter is added only when status is not -1. The plant name is URL-encoded and
     * added only when it is non-null.
     */
    private void queryPlantInfoByIndex(int orderBy, int status, String searchStr) {
        Utils.showDialogSilently(dialog);
        String action = "";
        if (status == -1)
            action = Misc.printf2Str(
                    "&action=webQueryPlants&orderBy=%s&page=%s&pagesize=10", sortTypeList[orderBy], page);
        else
            action = Misc.printf2Str(
                    "&action=webQueryPlants&status=%s&orderBy=%s&page=%s&pagesize=10", status, sortTypeList[orderBy], page);
        if (searchStr != null)
            action = action + "&plantName=" + Utils.getValueUrlEncode(searchStr);

        // As with the count request, the stored URL decides which reply the handler treats as the
        // list reply.
        Queryplantinfobyindexurl = Utils.venderFormatUrl(context,
                action);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context,
                handler, Queryplantinfobyindexurl, false, "电站数据加载中...");
    }

    /**
     * Server sort keys, one for each sort menu position, in ascending and descending pairs.
     */
    private String[] sortTypeList = {"ascPlantName", "descPlantName", "ascInstall", "descInstall", "ascNominalPower", "descNominalPower",
            "ascFullHours", "descFullHours"};
    /**
     * Total plant count from the last list reply. Paging compares it against multiples of 10.
     */
    private int plantall;
    private String Queryplantinfobyindexurl = "";
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Count reply. On "ERR_NONE" the totals are read from "dat". Missing or non-numeric
            // values become 0 through getCount. On any other desc the earlier counts are kept and
            // only the total percent shows "0.0%".
            if (msg.what == queryPlantEventCountUrl.hashCode()) {
                try {
                    JSONObject jObject = new JSONObject(msg.obj.toString());
                    if (jObject.optString("desc").equals("ERR_NONE")) {
                        JSONObject jsonObject = jObject
                                .optJSONObject("dat");
                        allplantcount = getCount(jsonObject.optString("total"));
                        allPlantPercentView.setText("100.0%");
                        lxplantcount = getCount(jsonObject.optString("offCount"));
                        zcplantcount = getCount(jsonObject.optString("normalCount"));
                        gzplantcount = getCount(jsonObject.optString("warningCount"));
                        attentionPlantCount = getCount(jsonObject.optString("attention"));
                    } else {
                        allPlantPercentView.setText("0.0%");
                    }
                    allPlant.setText(allplantcount + "");
                    lxPlantPercentView.setText(myPercent(lxplantcount, allplantcount));
                    lxPlant.setText(lxplantcount + "");
                    zcPlantPercentView.setText(myPercent(zcplantcount, allplantcount));
                    zcPlant.setText(zcplantcount + "");
                    gjPlantPercentView.setText(myPercent(gzplantcount, allplantcount));
                    gzPlant.setText(gzplantcount + "");
                    attentionPlantPercentView.setText(myPercent(attentionPlantCount, allplantcount));
                    attentionPlant.setText(attentionPlantCount + "");

                    // This local array hides the status field. Its order must match the chart
                    // setup in onCreateView.
                    int[] status = new int[]
                            {zcplantcount, gzplantcount, attentionPlantCount, lxplantcount};
                    piechar.setDrawSliceText(false);
                    piechar.initView(status, false);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The progress dialog is closed even when parsing throws.
                    Utils.dismissDialogSilently(dialog);
                }
            } else if (msg.what == Queryplantinfobyindexurl.hashCode()) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    if (object.optString("desc").equals("ERR_NONE")) {
                        JSONObject dat = object.optJSONObject("dat");
                        plantall = dat.optInt("total");
                        if (page == 0) {
                            plantdata.clear();
                            adapter.notifyDataSetChanged();
                            lv.setRefreshTime(Utils.DateFormat(
                                    "yyyy-MM-dd HH:mm:ss", new Date()));
                        }
                        lv.setPullRefreshEnable(true);
                        // Load-more is enabled only while rows remain beyond this page. With a
                        // total of 25, pages 0 and 1 enable it (25 > 10, 25 > 20) and page 2 turns
                        // it off (25 > 30 is false).
                        if (plantall > (page + 1) * 10) {
                            lv.setPullLoadEnable(true);
                        } else {
                            lv.setPullLoadEnable(false);
                        }
                        // When "plant" is absent, array is null and the loop throws. The outer
                        // catch then handles it, so no rows are added for that reply.
                        JSONArray array = dat.optJSONArray("plant");
                        for (int i = 0; i < array.length(); i++) {
                            VenderplantBean bean = new VenderplantBean();
                            JSONObject jsonObject = array.optJSONObject(i);
                            bean.setPid(jsonObject.optInt("pid") + "");
                            bean.setUid(jsonObject.optInt("uid"));
                            bean.setName(jsonObject.optString("name"));
                            bean.setStatus(jsonObject.optInt("status"));
                            bean.setEnergyTotal(jsonObject.optString("energyTotal"));
                            bean.setFullHours(jsonObject.optString("fullHours"));
                            // Uses the small picture and falls back to the large one when the
                            // small one is empty.
                            String url = jsonObject.optString("picSmall");
                            if (TextUtils.isEmpty(url))
                                url = jsonObject.optString("picBig");

                            bean.setPath(url);
                            String install = jsonObject.optString("install");
                            // An install string starting with "0" has that first character
                            // replaced by "2", so "0019-05-01" becomes "2019-05-01"; an empty
                            // string is left as it is.
                            if (install.startsWith("0"))
                                install = "2" + install.substring(1);

                            bean.setInstalltime(install);
                            String todaypower = jsonObject.optString("energy");
                            // Keeps the digits up to one place after the decimal point without
                            // rounding, so "12.789" becomes "12.7"; a value with no "." is kept
                            // whole.
                            bean.setTodaypower(oneDecimal(todaypower));
                            String simplepower = jsonObject.optString("outputPower");
                            bean.setSimplepower(oneDecimal(simplepower));
                            JSONObject curr = jsonObject.optJSONObject("address");
                            String[] curren = {"province", "city", "county",
                                    "town", "address"};
                            if (curr != null) {
                                for (int j = 0; j < 5; j++) {
                                    TextUtils.isEmpty(curr.optString(curren[j]));
                                }
                            }
                            // Multiplies unit profit by the day's energy and cuts the product
                            // after one decimal. For "0.5" and "12.7" the float product 6.35
                            // becomes "6.3". A non-numeric value in either is caught, and the bean
                            // then has no value set for today's profit.
                            JSONObject profit = jsonObject.optJSONObject("profit");
                            // A plant without "profit" is read as an empty profit object.
                            if (profit == null)
                                profit = new JSONObject();
                            bean.setCurrency(profit.optString("currency", "¥"));
                            bean.setUnitProfit(profit.optString("unitProfit"));
                            // The currency defaults to "¥" when the profit object has none.
                            try {
                                float todaysy = Float.parseFloat(bean.getUnitProfit()) * Float.parseFloat(todaypower);
                                String str = todaysy + "";
                                bean.setTodaysy(str.substring(0, str.indexOf(".") + 2));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }


                            plantdata.add(bean);
                        }
                    } else if (object.optInt("err") == 260) {
                        if (page == 0)
                            plantdata.clear();
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after every list reply, failed or not, so the pull-refresh and
                    // load-more indicators always stop.
                    adapter.notifyDataSetChanged();
                    if (lv != null) {
                        lv.stopLoadMore();
                        lv.stopRefresh();
                    }
                }
            }
            // Reached for every message, including ones matching neither stored URL, so the dialog
            // closes either way.
            Utils.dismissDialogSilently(dialog);
            return false;
        }
    });

    /**
     * Cuts a decimal string to at most one digit after the point, without rounding. Math.min keeps
     * "12." as "12." because dot + 2 would pass its length. A string with no point is returned
     * unchanged.
     */
    private static String oneDecimal(String value) {
        int dot = value.indexOf(".");
        if (dot < 0)
            return value;
        return value.substring(0, Math.min(value.length(), dot + 2));
    }

    /**
     * Turns a count string into an int. An empty string gives 0 directly. A non-numeric string is
     * logged and also gives 0.
     */
    private int getCount(String count) {
        if (TextUtils.isEmpty(count)) {
            return 0;
        }
        int num = 0;
        try {
            num = Integer.parseInt(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    @Override
    public void onRefresh() {
        queryPlantEventCount();
        page = 0;
        plantall = 0;
        lv.stopLoadMore();
        lv.setPullLoadEnable(false);
        getPlantList();
    }

    /**
     * Moves to the next page first, then fetches it only while its first row index is below the
     * known total. For example, with a total of 25, page 2 starts at 20 and is fetched, and page 3
     * starts at 30 and is not.
     */
    @Override
    public void onLoadMore() {
        page++;
        if (page * 10 < plantall) {
            getPlantList();
        } else {
            lv.stopLoadMore();
            lv.setPullLoadEnable(true);
        }
    }

    /**
     * The search text is trimmed, and empty text becomes null so the query has no name filter. A
     * null search box also gives null.
     */
    private void getPlantList() {
        String plantName = Venderplantfag.this.etSearchName == null ?
                null : Venderplantfag.this.etSearchName.getText().toString().trim();
        if (TextUtils.isEmpty(plantName))
            plantName = null;
        queryPlantInfoByIndex(orderBy, status, plantName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
