/*
 * Connects DeviceMessageActivity's view fields and click handling to its layout. The constructor
 * looks up each required view under source and casts it into the matching activity field. Seven of
 * those views also get a debouncing listener that forwards the click to onViewClicked, and each of
 * those views is also kept in this object's own fields. unbind later clears the activity's
 * references, detaches those listeners through the kept views, and may run only once.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;
import com.flyco.tablayout.SlidingTabLayout;

public class DeviceMessageActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in. unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private DeviceMessageActivity target;

    /**
     * Clickable views are kept here rather than read back from target, because unbind nulls the
     * activity fields before it detaches their listeners.
     */
    private View view2131230896;
    private View view2131230784;
    private View view2131230892;
    private View view2131230833;
    private View view2131230834;
    private View view2131230769;
    private View view2131231781;

    /**
     * Uses the window's decor view as the lookup root, so it must run after the activity's content
     * view is in place. Otherwise the first required lookup throws IllegalStateException naming
     * the missing field.
     */
    public DeviceMessageActivity_ViewBinding(DeviceMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceMessageActivity_ViewBinding(final DeviceMessageActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws IllegalStateException if the id is absent under source or
        // the view is not the stated type, with the quoted description in the message. Binding
        // stops at the first bad view, and later fields stay unset.
        target.snNum = Utils.findRequiredViewAsType(source, R.id.sn_num, "field 'snNum'", TextView.class);
        // For clickable fields the raw view is found first and cast separately, so the same View
        // instance is both assigned to the activity and remembered in view2131230896 for unbind.
        view = Utils.findRequiredView(source, R.id.shu_cai_num, "field 'shuCaiNum' and method 'onViewClicked'");
        target.shuCaiNum = Utils.castView(view, R.id.shu_cai_num, "field 'shuCaiNum'", TextView.class);
        view2131230896 = view;
        // DebouncingOnClickListener drops further clicks until the main thread runs the re-enable
        // post queued by the first, so a fast double tap calls onViewClicked once. Its flag is
        // static, so a tap here also briefly blocks the other six views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same onViewClicked, which has to tell the source
                // apart from p0, the clicked view.
                target.onViewClicked(p0);
            }
        });
        target.slidigTab = Utils.findRequiredViewAsType(source, R.id.slidig_tab, "field 'slidigTab'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.left_jian, "field 'leftJian' and method 'onViewClicked'");
        target.leftJian = Utils.castView(view, R.id.left_jian, "field 'leftJian'", ImageView.class);
        view2131230784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.reLiner = Utils.findRequiredViewAsType(source, R.id.re_liner, "field 'reLiner'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_device_setting, "field 'setting' and method 'onViewClicked'");
        target.setting = Utils.castView(view, R.id.iv_device_setting, "field 'setting'", ImageView.class);
        view2131230892 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.deviceType1 = Utils.findRequiredViewAsType(source, R.id.device_type1, "field 'deviceType1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_copy, "field 'iv_copy_pn' and method 'onViewClicked'");
        target.iv_copy_pn = Utils.castView(view, R.id.iv_copy, "field 'iv_copy_pn'", ImageView.class);
        view2131230833 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_copy2, "field 'iv_copy_sn' and method 'onViewClicked'");
        target.iv_copy_sn = Utils.castView(view, R.id.iv_copy2, "field 'iv_copy_sn'", ImageView.class);
        view2131230834 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_device_address, "field 'iv_change_device_address' and method 'onViewClicked'");
        target.iv_change_device_address = Utils.castView(view, R.id.change_device_address, "field 'iv_change_device_address'", ImageView.class);
        view2131230769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_address_now = Utils.findRequiredViewAsType(source, R.id.address_for_now, "field 'tv_address_now'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_upgrade_setting, "field 'upgradeSetting' and method 'onViewClicked'");
        target.upgradeSetting = Utils.castView(view, R.id.iv_upgrade_setting, "field 'upgradeSetting'", ImageView.class);
        view2131231781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so the rest of the method can still
        // reach the activity.
        DeviceMessageActivity target = this.target;
        // A second call finds target already null and throws here, before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity holds none of the bound views.
        target.snNum = null;
        target.shuCaiNum = null;
        target.slidigTab = null;
        target.viewPager = null;
        target.leftJian = null;
        target.reLiner = null;
        target.setting = null;
        target.deviceType1 = null;
        target.iv_copy_pn = null;
        target.iv_copy_sn = null;
        target.iv_change_device_address = null;
        target.tv_address_now = null;
        target.upgradeSetting = null;

        // Each anonymous listener captured the activity as target, so leaving a listener attached
        // would keep the activity reachable from that view.
        view2131230896.setOnClickListener(null);
        view2131230896 = null;
        view2131230784.setOnClickListener(null);
        view2131230784 = null;
        view2131230892.setOnClickListener(null);
        view2131230892 = null;
        view2131230833.setOnClickListener(null);
        view2131230833 = null;
        view2131230834.setOnClickListener(null);
        view2131230834 = null;
        view2131230769.setOnClickListener(null);
        view2131230769 = null;
        view2131231781.setOnClickListener(null);
        view2131231781 = null;
    }
}
