/*
 * Fills ScanActivity's four view fields from its layout by resource id, with each lookup required
 * and cast to the field's type. unbind clears them, and calling it a second time throws
 * IllegalStateException.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    // The ids end in 2, and they must exist in whatever layout the activity inflates, or
    // construction throws naming the field.
    target.titleFinish = Utils.findRequiredViewAsType(source, R.id.title_finish2, "field 'titleFinish'", ImageButton.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text2, "field 'titleText'", TextView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.right_icon2, "field 'question'", ImageButton.class);
    target.scanGif = Utils.findRequiredViewAsType(source, R.id.scan_gif, "field 'scanGif'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleFinish = null;
    target.titleText = null;
    target.question = null;
    target.scanGif = null;
  }
}
