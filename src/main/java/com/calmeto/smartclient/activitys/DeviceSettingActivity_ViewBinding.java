/*
 * Binds DeviceSettingActivity's title button, title text and settings RecyclerView from the given
 * root, and routes clicks on the title button through a debounced listener to onViewClicked.
 * unbind reverses this once, clearing the three fields and detaching that listener.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
    private DeviceSettingActivity target;

    /**
     * Held separately so unbind can still detach the listener after titleFinish has been nulled.
     */
    private View view2131231704;

    public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
        this.target = target;

        View view;
        // A missing title_finish, or a view there that is not an ImageView, throws
        // IllegalStateException before the other two fields are set.
        view = Utils.findRequiredView(source, R.id.title_finish, "field 'titleFinish' and method 'onViewClicked'");
        target.titleFinish = Utils.castView(view, R.id.title_finish, "field 'titleFinish'", ImageView.class);
        view2131231704 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.settingRecy = Utils.findRequiredViewAsType(source, R.id.setting_recy, "field 'settingRecy'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DeviceSettingActivity target = this.target;
        // Fails fast on a repeated unbind, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleFinish = null;
        target.titleText = null;
        target.settingRecy = null;

        view2131231704.setOnClickListener(null);
        view2131231704 = null;
    }
}
