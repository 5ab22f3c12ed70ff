/*
 * Shows the owner's plant list, fetched from the server ten rows per page and filtered by the
 * search text, a chosen status and a chosen sort order. queryPlantList builds the request from the
 * shared fields page, status and orderBy. QueryPlantListCallback clears the list when page is 0,
 * writes back the server's page and total, and appends converted rows to plantList, which the
 * adapter displays. Pull-to-refresh, popup selections, editor actions, re-showing the fragment and
 * EventBus messages all restart from page 0, while load-more advances page. Swiping a row offers
 * deletion behind a confirm dialog, and a floating button scrolls back to the top.
 */
package com.calmeto.smartclient.fragment.owner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.AddPlantActivity;
import com.calmeto.smartclient.activitys.PlantInfoMainActivity;
import com.calmeto.smartclient.adapter.PlantListAdapter;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.bean.PlantBean;
import com.calmeto.smartclient.bean.Plantlistbean;
import com.calmeto.smartclient.bean.Popbean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.EAlertDialog;
import com.calmeto.smartclient.custom.chart.CircleImageView;
import com.calmeto.smartclient.eneity.PlantListRsp;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.thirdsdk.push.BaseFragment;
import com.calmeto.smartclient.ui.SpinnerPopwindow;
import com.calmeto.smartclient.utils.KeyBoardUtils;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.ResourceUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.calmeto.smartclient.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;
import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentPlantList extends BaseFragment implements IXListViewListener {

    /**
     * Error code in a parsed Rsp that the delete handler treats as success.
     */
    private static final int ERR_NONE = 0;
    CircleImageView fab;
    PullToRefreshSwipeMenuListView listView;
    private Context context;
    private PlantListAdapter adapter;
    private List<Plantlistbean> plantList = new ArrayList<>();
    /**
     * Colour for each status popup entry, indexed by the clicked position, so its order must match
     * the plant_status arrays.
     */
    private int[] statusResColorArray = null;
    /**
     * Row count reported by the server; onLoadMore compares it with 10 * page to decide whether
     * another page exists.
     */
    private int total = 0;
    /**
     * Zero-based page index sent to the server and overwritten with the page the server echoes
     * back.
     */
    private int page = 0;
    /**
     * List position saved when the swipe delete button is pressed; that row is removed only after
     * the server confirms the delete.
     */
    private int deleteStationIndex = 0;
    LinearLayout statusLayout;
    LinearLayout sortLayout;
    private List<Popbean> plantStatusList = new ArrayList<Popbean>();
    private List<Popbean> plantSortList = new ArrayList<Popbean>();

    // UI and Event
    private EAlertDialog deletePlantDialog;
    EditText searchEt;
    TextView plantStatusTv;
    TextView plantSortTv;
    ImageButton statusIconIv;
    ImageButton sortIconIv;
    private SpinnerPopwindow mSpinnerPopWindow;

    /**
     * -1 means no status filter, and queryPlantList then omits the status parameter.
     */
    private int status = -1;
    /**
     * True while the active arrow icon is rotated 180 degrees; setAnimationRote flips it on each
     * call.
     */
    private boolean isChange = false;
    /**
     * false selects the status popup and arrow, true selects the sort popup and arrow; the item
     * click handler reads it to pick the matching list.
     */
    private boolean layoutRoteType = false;
    /**
     * null omits orderBy from the query; initStatusData sets it to the first sort option.
     */
    private String orderBy = null;
    /**
     * Closing the popup rotates the arrow back, pairing with the rotation done when it opens.
     */
    private PopupWindow.OnDismissListener dismissListener = () -> setAnimationRote();

    @Override
    protected int initLayout() {
        return R.layout.plantlist;
    }

    @Override
    protected void initData() {
        // EventBus refuses a second registration of the same subscriber, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // context must be set before findViewId, initStatusData and the adapter use it.
        this.context = getActivity();
        findViewId();
        initStatusData();
        adapter = new PlantListAdapter(plantList, context);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        // Load-more stays off until a response shows that more pages exist.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setMenuCreator(createCreator());
        listView.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The back-to-top button shows only when the first row is scrolled past and the
                // list is longer than the visible area, e.g. first 3, visible 8, total 30 shows
                // it, and first 0 hides it.
                if (firstVisibleItem >= 0 && visibleItemCount <= totalItemCount) {
                    if (firstVisibleItem > 0 && visibleItemCount < totalItemCount) {
                        fab.setVisibility(View.VISIBLE);
                    } else {
                        fab.setVisibility(View.GONE);
                    }
                } else {
                    fab.setVisibility(View.GONE);
                }
            }
        });
        initListener();
        queryPlantList();
    }

    private void findViewId() {
        searchEt = (EditText) getContentView().findViewById(R.id.queryplant_ed);
        plantStatusTv = (TextView) getContentView().findViewById(R.id.plant);
        statusIconIv = (ImageButton) getContentView().findViewById(R.id.plant_xiala);
        plantSortTv = (TextView) getContentView().findViewById(R.id.plant_sort);
        sortIconIv = (ImageButton) getContentView().findViewById(R.id.plant_xiala_sort);
        statusLayout = (LinearLayout) getContentView().findViewById(R.id.lay1);
        sortLayout = (LinearLayout) getContentView().findViewById(R.id.lay2);
        listView = (PullToRefreshSwipeMenuListView) getContentView().findViewById(R.id.lv);
        fab = (CircleImageView) getContentView().findViewById(R.id.fab);


        // The four clickable views share onClickListener, which branches on the view id.
        statusLayout.setOnClickListener(this::onClickListener);
        sortLayout.setOnClickListener(this::onClickListener);
        getContentView().findViewById(R.id.fab).setOnClickListener(this::onClickListener);
        getContentView().findViewById(R.id.abbbtn).setOnClickListener(this::onClickListener);
    }

    private void initStatusData() {
        ResourceUtils.setPopupWindowData(context, plantStatusList, R.array.plant_status_text_array, R.array.plant_status_img_array, R.array.plant_status_desc_array);
        ResourceUtils.setPopupWindowData(context, plantSortList, R.array.plant_sort_text_array, R.array.plant_sort_img_array, R.array.plant_sort_desc_array);
        statusResColorArray = new int[]{R.color.text_color, R.color.zc_color, R.color.gz_color, R.color.jg_color, R.color.lx_color};
        // The first sort option is the default order, so the first query already carries an
        // orderBy.
        if (plantSortList != null && plantSortList.size() > 0) {
            orderBy = plantSortList.get(0).getDesc();
            plantSortTv.setText(plantSortList.get(0).getName());
        }
    }

    private void initListener() {
        listView.setOnMenuItemClickListener((position, menu, index) -> {
            // Only rows with a pid can be deleted; the position is kept so the success handler can
            // remove the same row.
            if (plantList.size() > 0 && plantList.size() > position) {
                Plantlistbean plantlistbean = plantList.get(position);
                if (!TextUtils.isEmpty(plantlistbean.getPid())) {
                    deleteStationIndex = position;
                    showPopWindow(Integer.parseInt(plantlistbean.getPid()));
                }
            }
        });
        searchEt.setOnEditorActionListener(editorActionListenerImpl);
        listView.setOnItemClickListener((parent, clickedView, position, id) -> {
            try {
                // Item positions are offset by one for the list's header row; clicks that fall
                // outside plantList are ignored through the caught exception.
                Plantlistbean plantlistbean = plantList.get(position - 1);
				// The row's status is stored in shared preferences under "status" before the
				// detail screen opens.
				SharedPreferencesUtils.setsum(context, "status", plantlistbean.getStatus());
                Intent intent = new Intent();
                intent.putExtra("qid", plantlistbean.getPid());
				intent.putExtra("plantName", plantlistbean.getName());
                intent.setClass(context, PlantInfoMainActivity.class);
                context.startActivity(intent);
            } catch (IndexOutOfBoundsException e) {
            }
        });
    }

    /**
     * Any editor action on the search field reloads from page 0 using the current text.
     */
    private TextView.OnEditorActionListener editorActionListenerImpl = (v, actionId, event) -> {
        refreshPlantList();
        return true;
    };

    public void onClickListener(View v) {
        if (v.getId() == R.id.lay1) {
            KeyBoardUtils.closeKeybord(getActivity());
            // layoutRoteType must be set before the popup opens, because it decides the list
            // shown, the arrow rotated and how a later item click is read.
            layoutRoteType = false;
            showSortPopupWindow();
        } else if (v.getId() == R.id.lay2) {
            KeyBoardUtils.closeKeybord(getActivity());
            layoutRoteType = true;
            showSortPopupWindow();
        } else if (v.getId() == R.id.abbbtn) {
            KeyBoardUtils.closeKeybord(getActivity());
            Intent inten = new Intent(context, AddPlantActivity.class);
            context.startActivity(inten);
        } else if (v.getId() == R.id.fab) {
            // Hides the button immediately instead of waiting for the next scroll callback.
            fab.setVisibility(View.GONE);
            listView.smoothScrollToPosition(0);
            CustomToast.longToast(context, R.string.back_to_top);
        }
    }

    private void showSortPopupWindow() {
        // A fresh list is built for each popup from the status or sort options.
        List<Popbean> nameList = new ArrayList<Popbean>();
        if (layoutRoteType) {
            nameList.addAll(plantSortList);
        } else {
            nameList.addAll(plantStatusList);
        }
        mSpinnerPopWindow = new SpinnerPopwindow(context, nameList, itemClickListener);
        mSpinnerPopWindow.setOnDismissListener(dismissListener);
        // -1 is MATCH_PARENT, so the dropdown spans the width; both popups anchor below
        // statusLayout.
        mSpinnerPopWindow.setWidth(-1);
        mSpinnerPopWindow.showAsDropDown(statusLayout);
        // Rotates the arrow to 180 when opening; the dismiss listener rotates it back.
        setAnimationRote();
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View v, int pos, long arg3) {
            // Dismissing fires dismissListener, which resets the arrow before the selection is
            // applied.
            mSpinnerPopWindow.dismiss();
            Popbean popbean = null;
            try {
                // pos indexes the same list the popup was built from, chosen again by
                // layoutRoteType.
                if (layoutRoteType) {
                    popbean = plantSortList.get(pos);
                } else {
                    popbean = plantStatusList.get(pos);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (popbean == null)
                return;
            if (layoutRoteType) {
                orderBy = popbean.getDesc();
                plantSortTv.setText(popbean.getName());
            } else {
                plantStatusTv.setText(popbean.getName());
                plantStatusTv.setTextColor(getResources().getColor(statusResColorArray[pos]));
                try {
                    // The status entry's desc is the numeric filter; a non-numeric desc keeps the
                    // previous status value.
                    status = Integer.parseInt(popbean.getDesc());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // Load-more is turned off until the new first page's response decides it again.
            listView.setPullLoadEnable(false);
            refreshPlantList();
        }
    };

    private void queryPlantList() {
        // The search text is trimmed and URL-encoded, and a blank search omits plantName, e.g.
        // page 0 with no filters gives "&action=webQueryPlants&page=0&pagesize=10" plus the
        // orderBy.
        String searchStr = searchEt.getText().toString().trim();
        String queryStr = Utils.getValueUrlEncode(searchStr);
        String strParam = "&action=webQueryPlants&page=" + page + "&pagesize=10";
        if (!TextUtils.isEmpty(queryStr)) {
            strParam += ("&plantName=" + queryStr);
        }
        if (orderBy != null) {
            strParam += ("&orderBy=" + orderBy);
        }
        if (status != -1) {
            strParam += ("&status=" + status);
        }
        String ownVenderUrl = Utils.ownerVenderFormatUrl(context, strParam);
        L.e(ownVenderUrl);
        // Tagging the request with the fragment lets onStop cancel it through cancelTag.
        OkHttpUtils.get().url(ownVenderUrl).tag(this).build().execute(new QueryPlantListCallback());
    }



    private void deletePowerStation(int plantId) {
        String strParam = Misc.printf2Str("&action=delPlant&plantid=%s", plantId);
        String ownVenderUrl = Utils.ownerVenderFormatUrl(context, strParam);
        OkHttpUtils.get().url(ownVenderUrl).tag(this).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Rsp rsp = null;
                try {
                    rsp = new Gson().fromJson(response, Rsp.class);
                } catch (JsonSyntaxException exp) {
                    exp.printStackTrace();
                }

                // On success the row at the saved index is removed and a refresh message is
                // posted, which this fragment also receives, so the list reloads from page 0.
                if (rsp != null && rsp.err == ERR_NONE) {
                    deletePlantDialog.dismiss();
                    plantList.remove(deleteStationIndex);
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new MessageEvent("com.calmeto.smartclient.activitys.AddPlantAct.REFERSH_PLANT_LIST"));
                    CustomToast.longToast(context, R.string.delete_station_succ);
                } else {
                    CustomToast.longToast(context, Utils.getErrMsg(context, rsp));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again the first page is reloaded, keeping the
        // current search, status and sort.
        if (!hidden) {
            page = 0;
            queryPlantList();
        }
    }

    private void showPopWindow(int plantId) {
        String title = context.getResources().getString(R.string.alarm_detail_alarm_level_text);
        String content = context.getResources().getString(R.string.delete_plant_action);
        // The positive button sends the delete and closes the dialog at once, so the server's
        // answer arrives after the dialog is gone.
        deletePlantDialog = new EAlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setPositiveButton((view) -> {
                    deletePowerStation(plantId);
                    deletePlantDialog.dismiss();
                }).setNegativeButton((view) -> deletePlantDialog.dismiss()).create();
        deletePlantDialog.show();
    }

    private void setAnimationRote() {
        try {
            ImageButton iv_icon = layoutRoteType ? sortIconIv : statusIconIv;
            // Each call toggles between 0 and 180 degrees, so show and dismiss must alternate to
            // keep the arrow in step.
            if (isChange) {
                isChange = false;
                iv_icon.animate().setDuration(500).rotation(0).start();
            } else {
                isChange = true;
                iv_icon.animate().setDuration(500).rotation(180).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshPlantList() {
        // Resetting page to 0 makes onBefore clear the old rows before the new page arrives.
        page = 0;
        total = 0;
        queryPlantList();
    }

    private SwipeMenuCreator createCreator() {
        // The swipe button is 90dp wide, converted to pixels for the current screen; each row gets
        // one red delete item.
        final int deltaW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics());
        return menu -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(context);
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
            deleteItem.setWidth(deltaW);
            deleteItem.setIcon(edu.swu.pulltorefreshswipemenulistview.library.R.drawable.ic_delete);
            menu.addMenuItem(deleteItem);
        };
    }

    private class QueryPlantListCallback extends ServerJsonGenericsCallback<PlantListRsp> {
        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            // Only a first-page request clears the list; later pages append to it.
            if (page == 0) {
                plantList.clear();
                adapter.notifyDataSetChanged();
                listView.setRefreshTime(Utils.DateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
            }
        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
            if (listView != null) {
                listView.stopRefresh();
            }
            // The adapter is notified after every response, whether it succeeded or failed.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            Log.e("FragmentPlantList" , "onError:" + e.getMessage());
        }

        @Override
        public void onServerRspSuccess(PlantListRsp rsp) {
            Log.e("FragmentPlantList" , "Success");
            PlantListRsp.DatBean datBean = rsp.dat;
            if (datBean != null) {
                // Load-more is enabled while rows remain beyond (page + 1) * 10, e.g. page 0 with
                // total 25 gives 10 < 25 and enables it, and page 2 gives 30 ≥ 25 and disables it.
                page = datBean.page;
                total = datBean.total;
                int currentTt = total;
                int currentPage = (page + 1) * 10;
                try {
                    if (currentTt <= currentPage) {
                        listView.setPullLoadEnable(false);
                    } else {
                        listView.setPullLoadEnable(true);
                    }
                } catch (NullPointerException e) {
                }
                // Each server plant is converted into a display row and appended to plantList.
                for (int i = 0; i < datBean.plant.size(); i++) {
                    PlantBean.AddressBean addr_obj = datBean.plant.get(i).getAddress();
                    PlantBean.ProfitBean profit_obj = datBean.plant.get(i).getProfit();
                    Plantlistbean plantlistbean = new Plantlistbean();
                    plantlistbean.setPid(String.valueOf(datBean.plant.get(i).getPid()));
                    plantlistbean.setUid(String.valueOf(datBean.plant.get(i).getUid()));
                    plantlistbean.setName(datBean.plant.get(i).getName());
                    plantlistbean.setStatus(datBean.plant.get(i).getStatus());
                    plantlistbean.setFullHour(datBean.plant.get(i).getFullHours());

                    String imgPath = "";
                    // The small picture is used when present; otherwise the big picture path is
                    // used.
                    if (TextUtils.isEmpty(datBean.plant.get(i).getPicSmall())) {
                        imgPath = datBean.plant.get(i).getPicBig();
                    } else {
                        imgPath = datBean.plant.get(i).getPicSmall();
                    }
                    plantlistbean.setImageviewpath(imgPath);
                    String day_value = datBean.plant.get(i).getEnergy();
                    plantlistbean.setDaycount(day_value);
                    plantlistbean.setSimplegl(datBean.plant.get(i).getOutputPower());
                    // The address parts are joined in order with no separators.
                    plantlistbean.setAddress(addr_obj.getProvince() + addr_obj.getCity() + addr_obj.getCounty()
                            + addr_obj.getTown() + addr_obj.getAddress());
                    plantlistbean.setProfit_money(profit_obj.getUnitProfit());
                    plantlistbean.setCurrency(profit_obj.getCurrency());
                    plantlistbean.setTotalPowerGeneration(datBean.plant.get(i).getEnergyTotal());
                    // Today's earnings are the unit profit times today's energy. For example, 0.5
                    // * 12.0 = 6.0 before decimalDeal formats it. A missing or non-numeric value
                    // leaves today's earnings unset for that plant.
                    try {
                        plantlistbean.setTodayshouyi(Utils.decimalDeal("" + (Float.parseFloat(plantlistbean.getProfit_money()) * Float.parseFloat(day_value))));
                    } catch (NumberFormatException | NullPointerException e) {
                        e.printStackTrace();
                    }

                    plantList.add(plantlistbean);
                }
            }
        }

        @Override
        public void onServerRspException(Rsp serverRsp) {
            Log.e("FragmentPlantList" , "Exception");
            int err = serverRsp.err;
            // These three error codes also empty the list; any other error keeps the rows already
            // shown, and every error shows a toast.
            if (err == 260 || err == 261 || err == 369) {
                plantList.clear();
                adapter.notifyDataSetChanged();
            }
            CustomToast.longToast(context, Utils.getErrMsg(context, err, serverRsp.desc));
        }
    }

    @Override
    public void onRefresh() {
        refreshPlantList();
    }

    @Override
    public void onLoadMore() {
        // page is advanced first, e.g. with total 25 a new page 1 gives 10 < 25 and queries, while
        // page 3 gives 30 ≥ 25 and only turns load-more off.
        ++page;
        int currentPage = 10 * page;
        if (currentPage < total) {
            queryPlantList();
        } else {
            listView.setPullLoadEnable(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels every request tagged with this fragment so no callback runs after the fragment
        // stops.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Subscribe
    public void onEventRefresh(MessageEvent event) {
        String msg = event.getMessage();
        // Either message reloads from page 0, including the message this fragment posts after a
        // delete.
        if ("flagPlantMsgUpdate".equals(msg)
                ||"com.calmeto.smartclient.activitys.AddPlantAct.REFERSH_PLANT_LIST".equals(msg)) {
            refreshPlantList();
        }
    }

    @Override
    protected Object cancelHttpTag() {
        return this;
    }
}
