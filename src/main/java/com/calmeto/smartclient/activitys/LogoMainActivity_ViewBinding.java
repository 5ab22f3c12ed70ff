/*
 * Connects the login screen's layout to its activity by filling thirteen view fields and
 * installing click listeners on eleven controls, all of which forward to a single onClick method
 * of the activity. Views that are both stored and clickable are looked up once, cast into the
 * activity field and also kept in a private field here. Click-only views are kept only here.
 * unbind reverses both halves, nulling the activity's fields and then detaching every listener,
 * and may run only once per binding.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class LogoMainActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is also how a repeated unbind is detected.
     */
    private LogoMainActivity target;

    /**
     * Each of these private fields keeps one clickable view so unbind can remove its listener.
     * Four of them are also exposed as activity fields, and seven are held only here.
     */
    private View view7f09015b;
    private View view7f0900ea;
    private View view7f0900e0;
    private View view7f0900ab;
    private View view7f0900db;
    private View view7f09031d;
    private View view7f090318;
    private View view7f09032e;
    private View view7f090583;
    private View view7f090582;
    private View view7f090585;

    /**
     * Uses the decor view as the search root, so it is only usable after the activity has set its
     * content view.
     */
    public LogoMainActivity_ViewBinding(LogoMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener captures it and calls back into it on every
     * click.
     */
    public LogoMainActivity_ViewBinding(final LogoMainActivity target, View source) {
        this.target = target;

        View view;
        target.downArrow = Utils.findRequiredViewAsType(source, R.id.iv_down_arrow, "field 'downArrow'", ImageView.class);
        target.userTv = Utils.findRequiredViewAsType(source, R.id.useredtv, "field 'userTv'", EditText.class);
        target.passTv = Utils.findRequiredViewAsType(source, R.id.passedtv, "field 'passTv'", EditText.class);
        target.checkRemember = Utils.findRequiredViewAsType(source, R.id.check_remember, "field 'checkRemember'", CheckBox.class);
        target.cbPolicy = Utils.findRequiredViewAsType(source, R.id.policy_cb, "field 'cbPolicy'", CheckBox.class);
        // The description names both the field and the method so that a missing-view error points
        // to both uses. castView then checks the type separately, so a wrong view type fails there
        // instead.
        view = Utils.findRequiredView(source, R.id.tv_node_cut, "field 'tvNodeCut' and method 'onClick'");
        target.tvNodeCut = Utils.castView(view, R.id.tv_node_cut, "field 'tvNodeCut'", TextView.class);
        view7f09015b = view;
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
        // a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view. Since all eleven listeners call the same onClick, it is
                // the only thing that tells the handler which control fired.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_agreement, "field 'tvUserAgreement' and method 'onClick'");
        target.tvUserAgreement = Utils.castView(view, R.id.user_agreement, "field 'tvUserAgreement'", TextView.class);
        view7f0900ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_policy, "field 'tvPrivacyPolicy' and method 'onClick'");
        target.tvPrivacyPolicy = Utils.castView(view, R.id.privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
        view7f0900e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.demo_plant_lay, "field 'demoPlantLay' and method 'onClick'");
        // demo_plant_lay is cast to TextView, so the layout must declare a TextView or a subclass
        // under that id, or castView throws.
        target.demoPlantLay = Utils.castView(view, R.id.demo_plant_lay, "field 'demoPlantLay'", TextView.class);
        view7f0900ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // showAccountListIv is bound as a RelativeLayout, so the id must resolve to that type
        // despite the field's name.
        target.showAccountListIv = Utils.findRequiredViewAsType(source, R.id.login_account_list_iv, "field 'showAccountListIv'", RelativeLayout.class);
        target.userNameLayout = Utils.findRequiredViewAsType(source, R.id.hanghaolay, "field 'userNameLayout'", LinearLayout.class);
        target.policy = Utils.findRequiredViewAsType(source, R.id.policy_ll, "field 'policy'", LinearLayout.class);
        target.titleIv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleIv'", ImageView.class);
        // Click-only view: no activity field is set, and the view is reachable later only through
        // the private field below.
        view = Utils.findRequiredView(source, R.id.loginbtn, "method 'onClick'");
        view7f0900db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_btn, "method 'onClick'");
        view7f09031d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.resinbtn, "method 'onClick'");
        view7f090318 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wifi_config, "method 'onClick'");
        view7f09032e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_local_monitor_tv, "method 'onClick'");
        view7f090583 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_bluetooth_tv, "method 'onClick'");
        view7f090582 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_wifi_tv, "method 'onClick'");
        view7f090585 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LogoMainActivity target = this.target;
        // Calling unbind twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.downArrow = null;
        target.userTv = null;
        target.passTv = null;
        target.checkRemember = null;
        target.cbPolicy = null;
        target.tvNodeCut = null;
        target.tvUserAgreement = null;
        target.tvPrivacyPolicy = null;
        target.demoPlantLay = null;
        target.showAccountListIv = null;
        target.userNameLayout = null;
        target.policy = null;
        target.titleIv = null;

        // The listeners captured the constructor's target directly, so nulling this.target alone
        // would not release the activity; removing each listener does. These calls assume the
        // constructor completed, since every one of these fields is set only there.
        view7f09015b.setOnClickListener(null);
        view7f09015b = null;
        view7f0900ea.setOnClickListener(null);
        view7f0900ea = null;
        view7f0900e0.setOnClickListener(null);
        view7f0900e0 = null;
        view7f0900ab.setOnClickListener(null);
        view7f0900ab = null;
        view7f0900db.setOnClickListener(null);
        view7f0900db = null;
        view7f09031d.setOnClickListener(null);
        view7f09031d = null;
        view7f090318.setOnClickListener(null);
        view7f090318 = null;
        view7f09032e.setOnClickListener(null);
        view7f09032e = null;
        view7f090583.setOnClickListener(null);
        view7f090583 = null;
        view7f090582.setOnClickListener(null);
        view7f090582 = null;
        view7f090585.setOnClickListener(null);
        view7f090585 = null;
    }
}
