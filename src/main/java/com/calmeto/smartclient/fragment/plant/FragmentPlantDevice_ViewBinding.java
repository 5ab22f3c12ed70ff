/*
 * Binds the plant device list fragment's views for one inflated layout. The constructor finds
 * sixteen required views under the root, stores them in the fragment, and attaches debouncing
 * click listeners to six views, all forwarding to the fragment's single onClickListener. Four of
 * the clickable views are also fragment fields, while xiala_lay and back are held only by this
 * binding. unbind clears the fragment's fields and then detaches all six listeners. A missing id
 * or a mismatched view type makes the constructor throw, and a second unbind throws as well.
 */
package com.calmeto.smartclient.fragment.plant;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.chart.CircleImageView;
import com.calmeto.smartclient.xlistview.XListView;

public class FragmentPlantDevice_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind nulls it, and that null is what makes a repeated unbind throw.
     */
    private FragmentPlantDevice target;

    /**
     * Clickable views kept only so unbind can detach their listeners.
     */
    private View viewPaixulay;
    private View viewSaixuanLay;
    private View viewSousuo;
    private View viewAddcaijiqi;
    private View viewXialaLay;
    private View viewBack;

    public FragmentPlantDevice_ViewBinding(final FragmentPlantDevice target, View source) {
        this.target = target;

        // Each required lookup searches under source and casts to the given class; the quoted
        // description appears only in the exception raised when the id is missing or the view has
        // another type.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'titleLayout'", RelativeLayout.class);
        target.plantNameTv = Utils.findRequiredViewAsType(source, R.id.top_plantname, "field 'plantNameTv'", TextView.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.queryplant_ed, "field 'searchEt'", EditText.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.paixutv, "field 'statusTv'", TextView.class);
        target.statusIv = Utils.findRequiredViewAsType(source, R.id.saixuan_iv, "field 'statusIv'", ImageView.class);
        target.sortTv = Utils.findRequiredViewAsType(source, R.id.saixuantv, "field 'sortTv'", TextView.class);
        target.sortIv = Utils.findRequiredViewAsType(source, R.id.sort_iv, "field 'sortIv'", ImageView.class);

        // paixulay is both the sortLayout field and a click target, so one lookup feeds the cast
        // and the listener.
        View view = Utils.findRequiredView(source, R.id.paixulay, "field 'sortLayout' and method 'onClickListener'");
        target.sortLayout = Utils.castView(view, R.id.paixulay, "field 'sortLayout'", RelativeLayout.class);
        viewPaixulay = view;
        // All six listeners call the same fragment method, which must tell them apart from the
        // clicked view; the debouncing base class drops further clicks until its posted re-enable
        // runs on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.saixuan_lay, "field 'statusLayout' and method 'onClickListener'");
        target.statusLayout = Utils.castView(view, R.id.saixuan_lay, "field 'statusLayout'", RelativeLayout.class);
        viewSaixuanLay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });

        target.listView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView'", XListView.class);
        // deviceSelectIv, noDataTipsTv, selectLayout and backTop get no listener here, so clicks
        // on them are not forwarded by this binding.
        target.deviceSelectIv = Utils.findRequiredViewAsType(source, R.id.deviceselect, "field 'deviceSelectIv'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.sousuo, "field 'searchIv' and method 'onClickListener'");
        target.searchIv = Utils.castView(view, R.id.sousuo, "field 'searchIv'", ImageView.class);
        viewSousuo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });

        target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'noDataTipsTv'", TextView.class);
        target.selectLayout = Utils.findRequiredViewAsType(source, R.id.lay2, "field 'selectLayout'", LinearLayout.class);
        target.backTop = Utils.findRequiredViewAsType(source, R.id.backTop, "field 'backTop'", CircleImageView.class);

        view = Utils.findRequiredView(source, R.id.addcaijiqi, "field 'addDevice' and method 'onClickListener'");
        target.addDevice = Utils.castView(view, R.id.addcaijiqi, "field 'addDevice'", ImageView.class);
        viewAddcaijiqi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });

        // xiala_lay and back are click targets with no fragment field, so the view fields set here
        // are the only references unbind has to them.
        view = Utils.findRequiredView(source, R.id.xiala_lay, "method 'onClickListener'");
        viewXialaLay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.back, "method 'onClickListener'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target into a local and nulling the field first makes any later unbind throw
        // instead of clearing the fragment twice.
        FragmentPlantDevice target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The sixteen fields nulled here mirror those set in the constructor; a field added there
        // needs a matching line here.
        target.titleLayout = null;
        target.plantNameTv = null;
        target.searchEt = null;
        target.statusTv = null;
        target.statusIv = null;
        target.sortTv = null;
        target.sortIv = null;
        target.sortLayout = null;
        target.statusLayout = null;
        target.listView = null;
        target.deviceSelectIv = null;
        target.searchIv = null;
        target.noDataTipsTv = null;
        target.selectLayout = null;
        target.backTop = null;
        target.addDevice = null;

        // Each anonymous listener captures target, so one left on its view would keep the fragment
        // reachable from that view after unbind.
        viewPaixulay.setOnClickListener(null);
        viewPaixulay = null;

        viewSaixuanLay.setOnClickListener(null);
        viewSaixuanLay = null;

        viewSousuo.setOnClickListener(null);
        viewSousuo = null;

        viewAddcaijiqi.setOnClickListener(null);
        viewAddcaijiqi = null;

        viewXialaLay.setOnClickListener(null);
        viewXialaLay = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
