/*
 * Binds the network settings screen. It fills four fields for the title and three text inputs,
 * plus three clickable views that are stored in the activity and also routed to its onViewClicked
 * method. unbind nulls the seven activity fields, then detaches the three listeners and forgets
 * the views held for that purpose.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class NetworkSettingActivity_ViewBinding implements Unbinder {
    private NetworkSettingActivity target;

    /**
     * These keep the three clickable views so unbind can remove their listeners. The same views
     * are also stored in the activity's fields.
     */
    private View view7f090550;
    private View view7f090662;
    private View view7f0900da;

    /**
     * Searches from the decor view, so the activity's content view must already be set.
     */
    public NetworkSettingActivity_ViewBinding(NetworkSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * final lets the anonymous listeners capture target and call it back on each click.
     */
    public NetworkSettingActivity_ViewBinding(final NetworkSettingActivity target, View source) {
        this.target = target;

        View view;
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.wifiName = Utils.findRequiredViewAsType(source, R.id.wifi_name, "field 'wifiName'", EditText.class);
        target.wifiPassword = Utils.findRequiredViewAsType(source, R.id.wifi_password, "field 'wifiPassword'", EditText.class);
        target.wifiPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.wifi_password_repeat, "field 'wifiPasswordRepeat'", EditText.class);
        // One lookup serves both the field and the listener. The description names both so that a
        // missing view is reported for each use, and castView checks the type afterwards.
        view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
        target.setting = Utils.castView(view, R.id.setting, "field 'setting'", TextView.class);
        view7f090550 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners forward the clicked view to onViewClicked, which has to use
                // it to tell setting, title_finish and Wifi_diagnosis apart.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_finish, "field 'titleFinish' and method 'onViewClicked'");
        target.titleFinish = Utils.castView(view, R.id.title_finish, "field 'titleFinish'", ImageView.class);
        view7f090662 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Wifi_diagnosis, "field 'WifiDiagnosis' and method 'onViewClicked'");
        target.WifiDiagnosis = Utils.castView(view, R.id.Wifi_diagnosis, "field 'WifiDiagnosis'", TextView.class);
        view7f0900da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NetworkSettingActivity target = this.target;
        // Throws if unbind already ran, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.wifiName = null;
        target.wifiPassword = null;
        target.wifiPasswordRepeat = null;
        target.setting = null;
        target.titleFinish = null;
        target.WifiDiagnosis = null;

        // The listeners captured the constructor's target, not this field, so detaching them is
        // what actually drops their references to the activity.
        view7f090550.setOnClickListener(null);
        view7f090550 = null;
        view7f090662.setOnClickListener(null);
        view7f090662 = null;
        view7f0900da.setOnClickListener(null);
        view7f0900da = null;
    }
}
