/*
 * Wires the six project text labels of a DeviceMessageFragment to views in its inflated layout and
 * releases them again. The constructor stores each looked-up label straight into the fragment's
 * fields, and unbind nulls those same fields; a binding can be unbound only once.
 */
package com.calmeto.smartclient.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class DeviceMessageFragment_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the fragment; the first unbind sets it to null, which marks
     * the binding as spent.
     */
    private DeviceMessageFragment target;

    public DeviceMessageFragment_ViewBinding(DeviceMessageFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent or the view is not a
        // TextView; the quoted text names the field in that message.
        target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
        target.projectAddress = Utils.findRequiredViewAsType(source, R.id.project_address, "field 'projectAddress'", TextView.class);
        target.projectGroup = Utils.findRequiredViewAsType(source, R.id.project_group, "field 'projectGroup'", TextView.class);
        target.projectBrand = Utils.findRequiredViewAsType(source, R.id.project_brand, "field 'projectBrand'", TextView.class);
        target.projectNum = Utils.findRequiredViewAsType(source, R.id.project_num, "field 'projectNum'", TextView.class);
        target.projectProject = Utils.findRequiredViewAsType(source, R.id.project_project, "field 'projectProject'", TextView.class);
    }

    @Override
    public void unbind() {
        DeviceMessageFragment target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.projectName = null;
        target.projectAddress = null;
        target.projectGroup = null;
        target.projectBrand = null;
        target.projectNum = null;
        target.projectProject = null;
    }
}
