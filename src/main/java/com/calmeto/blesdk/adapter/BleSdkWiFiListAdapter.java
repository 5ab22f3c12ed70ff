/*
 * Lists Wi-Fi networks with a name, a signal icon chosen from five levels and a check mark on the
 * selected item. A row tap updates the check flags on the data and reports the item's position to
 * the WifiItemOnClickListener. danSelect separately keeps at most one View from viewList visible.
 */
package com.calmeto.blesdk.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calmeto.blesdk.R;
import com.calmeto.blesdk.bean.BleSdkWifiInfoBean;

import java.util.ArrayList;
import java.util.List;

public class BleSdkWiFiListAdapter extends BaseQuickAdapter<BleSdkWifiInfoBean, BaseViewHolder> {
  /**
   * Holds at most one view, the one most recently shown by danSelect.
   */
  private List<View> viewList = new ArrayList<>();
  /**
   * Receives the position of each tapped row. It is read on every tap.
   */
  private WifiItemOnClickListener listener;

  public BleSdkWiFiListAdapter(List<BleSdkWifiInfoBean> data) {
    super(R.layout.ble_sdk_wifi_list_item, data);
  }

  @Override
  protected void convert(BaseViewHolder holder, BleSdkWifiInfoBean info) {
      if(info != null){
        holder.setText(R.id.tv_router_name, info.getName());
        // Level buckets are 20 wide. For example, 45 falls in [40,60) and gets wifi_3, 80 and
        // above gets wifi_5, and a negative level also gets wifi_5.
        int signal = info.getLevel();
        Drawable drawable;
        if (signal >= 0 && signal < 20){
          drawable = getContext().getResources().getDrawable(R.mipmap.ble_sdk_wifi_1);
        } else if (signal >= 20 && signal < 40){
          drawable = getContext().getResources().getDrawable(R.mipmap.ble_sdk_wifi_2);
        } else if (signal >= 40 && signal <60){
          drawable = getContext().getResources().getDrawable(R.mipmap.ble_sdk_wifi_3);
        } else if (signal >= 60 && signal<80){
          drawable = getContext().getResources().getDrawable(R.mipmap.ble_sdk_wifi_4);
        } else if (signal >=80){
          drawable = getContext().getResources().getDrawable(R.mipmap.ble_sdk_wifi_5);
        } else {
          drawable = getContext().getResources().getDrawable(R.mipmap.ble_sdk_wifi_5);
        }
        holder.setImageDrawable(R.id.iv_wifi_signal, drawable);
        if (info.isCheck()) {
            holder.getView(R.id.iv_green_nike).setVisibility(View.VISIBLE);
        } else {
          holder.getView(R.id.iv_green_nike).setVisibility(View.GONE);
        }

        // The listener is attached again on each bind and captures this row's info and holder.
        holder.getView(R.id.wifi_root_view).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
                // Tapping an unchecked row moves the single selection: any other checked item is
                // cleared first, then this item set; tapping a checked row only reports it again.
                // listener must be set before any tap.
                if (!info.isCheck()) {

                  info.setCheck(true);
                  holder.getView(R.id.iv_green_nike).setVisibility(View.VISIBLE);
                  for (BleSdkWifiInfoBean item : getData())
                    if (item != info) item.setCheck(false);
                  getData().get(getItemPosition(info)).setCheck(true);
                  listener.onClick(getItemPosition(info));

                } else {

                  listener.onClick(getItemPosition(info));
                }
                // Rebinding all rows hides the check mark on whichever row was cleared by the loop
                // above.
                notifyDataSetChanged();

          }
        });
      }
  }


  /**
   * A view that is not yet tracked replaces the tracked one: the old view becomes INVISIBLE, so it
   * keeps its space, and the new one becomes VISIBLE. A view already in the list is ignored.
   */
  public void danSelect(View v){
    if (!viewList.contains(v)){
      if (viewList.size() == 0){
        viewList.add(v);
        v.setVisibility(View.VISIBLE);
      } else{
        viewList.get(0).setVisibility(View.INVISIBLE);
        viewList.remove(0);
        viewList.add(v);
        v.setVisibility(View.VISIBLE);
      }
    }
  }


  public void setWifiItemOnClickListener(WifiItemOnClickListener listener){
    this.listener = listener;
  }

  /**
   * The position passed in is the item's index in the adapter data.
   */
  public interface WifiItemOnClickListener{
    void onClick(int position);
  }

}
