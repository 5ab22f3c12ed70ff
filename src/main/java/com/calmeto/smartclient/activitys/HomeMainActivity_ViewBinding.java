/*
 * Binds the home screen's radio group, its five radio buttons and the frame layout to
 * HomeMainActivity fields, and nulls them again on unbind. No listeners are attached here, and
 * every lookup is required and type-checked.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class HomeMainActivity_ViewBinding implements Unbinder {
  private HomeMainActivity target;

  /**
   * Searches from the window's decor view, so the layout must already be set.
   */
  public HomeMainActivity_ViewBinding(HomeMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeMainActivity_ViewBinding(HomeMainActivity target, View source) {
    this.target = target;

    // The buttons are looked up in the order 3, 1, 2, 4, 5; the order has no effect because each
    // lookup is independent.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radioGroup'", RadioGroup.class);
    target.mainRb3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'mainRb3'", RadioButton.class);
    target.mainRb1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'mainRb1'", RadioButton.class);
    target.mainRb2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'mainRb2'", RadioButton.class);
    target.mainRb4 = Utils.findRequiredViewAsType(source, R.id.radio4, "field 'mainRb4'", RadioButton.class);
    target.mainRb5 = Utils.findRequiredViewAsType(source, R.id.radio5, "field 'mainRb5'", RadioButton.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.home_main_frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeMainActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.mainRb3 = null;
    target.mainRb1 = null;
    target.mainRb2 = null;
    target.mainRb4 = null;
    target.mainRb5 = null;
    target.frameLayout = null;
  }
}
