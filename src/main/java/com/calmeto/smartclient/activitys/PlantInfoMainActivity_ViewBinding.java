/*
 * Binds a RadioGroup, five RadioButtons and a FrameLayout into the plant info activity and nulls
 * all seven fields on unbind; no listeners are attached.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class PlantInfoMainActivity_ViewBinding implements Unbinder {
    private PlantInfoMainActivity target;

    /**
     * The decor view is the search root, so this must run after the activity sets its content
     * view.
     */
    public PlantInfoMainActivity_ViewBinding(PlantInfoMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlantInfoMainActivity_ViewBinding(PlantInfoMainActivity target, View source) {
        this.target = target;

        // The group and the buttons are looked up separately by id, so binding succeeds as long as
        // each id exists somewhere under source, whether or not the buttons sit inside the group.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.plant_info_radio_group, "field 'radioGroup'", RadioGroup.class);
        target.mainRb1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'mainRb1'", RadioButton.class);
        target.mainRb2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'mainRb2'", RadioButton.class);
        target.mainRb3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'mainRb3'", RadioButton.class);
        target.mainRb4 = Utils.findRequiredViewAsType(source, R.id.radio4, "field 'mainRb4'", RadioButton.class);
        target.mainRb5 = Utils.findRequiredViewAsType(source, R.id.radio5, "field 'mainRb5'", RadioButton.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.plant_info_main_frame_layout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PlantInfoMainActivity target = this.target;
        // unbind may run once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioGroup = null;
        target.mainRb1 = null;
        target.mainRb2 = null;
        target.mainRb3 = null;
        target.mainRb4 = null;
        target.mainRb5 = null;
        target.frameLayout = null;
    }
}
