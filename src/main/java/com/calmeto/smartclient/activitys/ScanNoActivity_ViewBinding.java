/*
 * Fills ScanNoActivity's three view fields by resource id and attaches no listeners. unbind nulls
 * them once; calling it again throws IllegalStateException.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class ScanNoActivity_ViewBinding implements Unbinder {
  private ScanNoActivity target;

  public ScanNoActivity_ViewBinding(ScanNoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanNoActivity_ViewBinding(ScanNoActivity target, View source) {
    this.target = target;

    // The lookup uses the title_finish3 and right_icon3 ids, cast to ImageView, while
    // scanBluDeviceTV must be a Button despite its suffix, or the cast throws.
    target.titleFinish = Utils.findRequiredViewAsType(source, R.id.title_finish3, "field 'titleFinish'", ImageView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.right_icon3, "field 'question'", ImageView.class);
    target.scanBluDeviceTV = Utils.findRequiredViewAsType(source, R.id.scan_bluetooth_nodevice, "field 'scanBluDeviceTV'", Button.class);
  }

  @Override
  public void unbind() {
    ScanNoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleFinish = null;
    target.question = null;
    target.scanBluDeviceTV = null;
  }
}
