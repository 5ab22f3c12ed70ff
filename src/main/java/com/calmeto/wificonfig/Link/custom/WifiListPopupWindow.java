/*
 * Popup listing scanned Wi-Fi networks, with single selection, a confirm button and a refresh
 * button. The wiFiScanResult list backs the LinkWiFiAdapter, and setWiFiScanResult refills that
 * same list. Tapping a row checks its radio button and records its bean as the selection, which
 * getSsid reads back. Confirm notifies the listener and then dismisses; refresh only calls the
 * listener and leaves the list as it is.
 */
package com.calmeto.wificonfig.Link.custom;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.calmeto.wificonfig.Link.bean.WifiListBean;
import com.calmeto.wificonfig.Link.ui.adapter.LinkWiFiAdapter;
import com.calmeto.smartclient.link.util.WiFiAdmin;
import com.calmeto.wificonfig.R;

import java.util.ArrayList;
import java.util.List;

public class WifiListPopupWindow extends PopupWindow {
    private View parentView;
    private View viewTop;
    private ListView wifiLv;
    private Button btnConfirm;
    private Button btnRefresh;
    private WiFiListDialogListener listener;
    private WiFiAdmin wifiAdmin;
    /**
     * Starts empty; the constructor replaces it with the caller's list when one is given, so later
     * setWiFiScanResult calls clear and refill the caller's list as well.
     */
    private List<WifiListBean> wiFiScanResult = new ArrayList<>();
    private BaseAdapter wifiAdapter;
    /**
     * Null until a row is tapped, and until then getSsid returns null.
     */
    private WifiListBean selectedWiFiInfo;
    private Context context;

    public WifiListPopupWindow(Context context, List<WifiListBean> wifiList, WiFiListDialogListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        if (wifiList != null) {
            this.wiFiScanResult = wifiList;
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;


        // The division happens first, in integers: a 1080-pixel screen gives 1080 / 11 = 98, times
        // 8 = 784 pixels, about 73% of the width.
        setWidth(width / 11 * 8);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        parentView = LayoutInflater.from(context).inflate(R.layout.link_fragment_dialog_wifi_list, null);
        setContentView(parentView);


        wifiLv = parentView.findViewById(R.id.lv_wifi);
        btnConfirm = parentView.findViewById(R.id.btn_confirm);
        btnRefresh = parentView.findViewById(R.id.btn_refresh);

        wifiAdmin = new WiFiAdmin(context,"ROUTER");
        // The adapter is built over wiFiScanResult itself, so changes made to that list show after
        // a notify.
        wifiAdapter = new LinkWiFiAdapter(context, wiFiScanResult);
        wifiLv.setAdapter(wifiAdapter);
        wifiLv.setOnItemClickListener(new ListItemClickListener());
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDialogPositiveClick(WifiListPopupWindow.this);
                }
                dismiss();
            }
        });
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDialogDataRefreshClick();
                }
            }
        });
    }

    public String getSsid() {
        if (selectedWiFiInfo != null) {
            return selectedWiFiInfo.wifiName;
        }
        return null;
    }


    /**
     * 设置数据
     *
     * @param list
     */
    public void setWiFiScanResult(List<WifiListBean> list) {
        // A null or empty list is ignored, and the previous results stay shown.
        if (list != null && list.size() > 0) {
            // The list is refilled in place rather than replaced, because the adapter was
            // constructed with this list object.
            wiFiScanResult.clear();
            notifyAdapter();
            wiFiScanResult.addAll(list);
            notifyAdapter();
        }

    }

    private void notifyAdapter() {
        if (wifiAdapter != null) {
            wifiAdapter.notifyDataSetChanged();
        }

    }

    public interface WiFiListDialogListener {
        public void onDialogPositiveClick(WifiListPopupWindow dialog);

        public void onDialogDataRefreshClick();

        public void onDialogNegativeClick(WifiListPopupWindow dialog);
    }

    class ListItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            RadioButton radioButton;
            // Unchecks the radio button in each row currently laid out in the list before checking
            // the tapped one.
            for (int i = 0; i < parent.getChildCount(); i++) {
                radioButton = parent.getChildAt(i).findViewById(R.id.Select_Button);
                radioButton.setChecked(false);
            }
            radioButton = view.findViewById(R.id.Select_Button);
            radioButton.setChecked(true);
            // position indexes wiFiScanResult directly, matching the adapter that was built over
            // the same list.
            selectedWiFiInfo = wiFiScanResult.get(position);
        }
    }
}
