/*
 * Lists devices, each row showing a status dot, a name that falls back to the PN, the PN, the
 * device address and up to three titled summary fields. getView picks one of three layouts from
 * the device code via Utils: supply meters show power readings, combiner boxes show PN and SN in
 * the summary fields, and all other devices show a single sum value. Because rows are recycled,
 * getView first resets every view a branch may change, then each branch turns on only what it
 * uses.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.DeviceBean;
import com.calmeto.smartclient.utils.Utils;

import java.util.List;

public class DeviceAdapter extends BaseAdapter {
    List<DeviceBean> data;

    public DeviceAdapter(List<DeviceBean> data, Context context) {
        this.context = context;
        this.data = data;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.device_item, null);
            viewHolder.status = (ImageView) view.findViewById(R.id.status);
            viewHolder.name = (TextView) view.findViewById(R.id.nametv);
            viewHolder.pn = (TextView) view.findViewById(R.id.pntv);
            viewHolder.address = (TextView) view.findViewById(R.id.addar);
            viewHolder.imv = view.findViewById(R.id.iv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        DeviceBean device = data.get(i);
        int devcode = device.getDevcode();
        viewHolder.address.setText(String.valueOf(device.getDevaddr()));
        if (null == device.getName() || device.getName().equals("")) {
            viewHolder.name.setText(device.getPn());

        } else {
            viewHolder.name.setText(device.getName());
        }
        viewHolder.pn.setText(device.getPn());
        // The summary views are looked up again on every bind rather than cached at inflation, so
        // these holder fields are refilled each time.
        viewHolder.lay1 = (LinearLayout) view.findViewById(R.id.lay1);
        viewHolder.titletv = (TextView) view.findViewById(R.id.titletv);
        viewHolder.sumtv1 = (TextView) view.findViewById(R.id.sumtv1);
        viewHolder.titletv1 = (TextView) view.findViewById(R.id.titletv1);
        viewHolder.sumtv2 = (TextView) view.findViewById(R.id.sumtv2);
        viewHolder.titletv3 = (TextView) view.findViewById(R.id.titletv3);
        viewHolder.sumtv3 = (TextView) view.findViewById(R.id.sumtv3);
        // Default state for a reused row: the generic title, the second field and the lay3 row
        // hidden, the PN shown and the icon cleared.
        viewHolder.titletv.setText(R.string.a_v_input);
        viewHolder.titletv1.setVisibility(View.GONE);
        viewHolder.sumtv2.setVisibility(View.GONE);
        view.findViewById(R.id.lay3).setVisibility(View.GONE);
        viewHolder.pn.setVisibility(View.VISIBLE);
        // Both the image and the background are cleared because the combiner branch sets an image
        // while the other branches set a background; clearing only one could leave two icons
        // stacked on a reused row.
        viewHolder.imv.setImageDrawable(null);
        viewHolder.imv.setBackgroundDrawable(null);
        int imgId = -1;
        // Codes 0 to 4 each select their own dot drawable; any other code leaves the dot's
        // previous background in place.
        switch (device.getStatus()) {
            case 0:
                imgId = R.drawable.greenyuandian;
                break;
            case 1:
                imgId = R.drawable.huiseyuandian;
                break;
            case 2:
                imgId = R.drawable.redyuandian;
                break;
            case 3:
                imgId = R.drawable.point_blue;
                break;
            case 4:
                imgId = R.drawable.yellowyuandian;
                break;
        }
        if (imgId != -1) {
            viewHolder.status.setBackgroundDrawable(context.getResources().getDrawable(imgId));
        }
        if (Utils.isSupplyMeter(devcode)) {
            // lay3 is hidden by default above and shown here only for meters.
            view.findViewById(R.id.lay3).setVisibility(View.VISIBLE);
            viewHolder.titletv1.setVisibility(View.VISIBLE);
            viewHolder.sumtv2.setVisibility(View.VISIBLE);
            viewHolder.imv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dianbiao_imv));
            viewHolder.titletv.setText(R.string.meter_param_energy);
            viewHolder.sumtv1.setText(Utils.unitConversionToStr(device.getOutpower(), 1));
            // Each optional meter field hides both its title and value when its source string is
            // empty, so only readings that are present appear.
            if (TextUtils.isEmpty(device.getEnergyToday())) {
                viewHolder.sumtv2.setVisibility(View.GONE);
                viewHolder.titletv1.setVisibility(View.GONE);
            } else {
                viewHolder.titletv1.setText(R.string.meter_param_active_power);
                viewHolder.sumtv2.setText(Utils.unitConversionToStr(device.getEnergyToday(), 0));
            }
            if (TextUtils.isEmpty(device.getEnergyTotal())) {
                // The third field's title and value are set visible or gone explicitly in both
                // cases, since the shared reset above does not touch them.
                viewHolder.titletv3.setVisibility(View.GONE);
                viewHolder.sumtv3.setVisibility(View.GONE);
            } else {
                viewHolder.titletv3.setVisibility(View.VISIBLE);
                viewHolder.sumtv3.setVisibility(View.VISIBLE);
                viewHolder.titletv3.setText(R.string.meter_param_apparent_power);
                // The decimal-formatted total gets a fixed kVA suffix.
                viewHolder.sumtv3.setText(Utils.decimalDeal(device.getEnergyTotal()) + "kVA");
            }
        } else if (Utils.isCombinerBox(devcode)) {
            viewHolder.imv.setImageResource(R.drawable.huiliuxiang_imv);
            // The PN view is hidden for combiner boxes; PN and SN then go in the two sum fields.
            viewHolder.pn.setVisibility(View.GONE);
            // The second title and sum were hidden by the reset above, so they are shown again to
            // carry the SN.
            viewHolder.titletv.setVisibility(View.VISIBLE);
            viewHolder.titletv1.setVisibility(View.VISIBLE);
            viewHolder.sumtv1.setVisibility(View.VISIBLE);
            viewHolder.sumtv2.setVisibility(View.VISIBLE);
            viewHolder.titletv.setText("PN:");
            viewHolder.titletv1.setText("SN:");
            viewHolder.sumtv2.setText(device.getSn());
            viewHolder.sumtv1.setText(device.getPn());
        } else {
            // Other devices use a background icon and show only getSums1 under the kaiguanliang
            // string title; the second field stays hidden from the reset.
            viewHolder.imv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fanggudao_imv));
            viewHolder.sumtv1.setText(device.getSums1());
            viewHolder.titletv.setText(context.getResources().getString(R.string.kaiguanliang));
        }
        return view;
    }

    class ViewHolder {
        TextView name;
        TextView pn;
        TextView sumtv1;
        TextView titletv;
        TextView titletv1;
        TextView titletv3;
        TextView sumtv2;
        ImageView imv;//logo
        ImageView status;
        TextView address;
        LinearLayout lay1;
        TextView sumtv3;
    }

    private Context context;
}
