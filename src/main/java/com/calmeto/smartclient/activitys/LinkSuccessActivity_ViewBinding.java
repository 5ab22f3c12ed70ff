/*
 * Binds three views of the link-success screen, a title icon, the title text and a back-page
 * button, to LinkSuccessActivity fields, and nulls them on unbind. All three are required lookups
 * and no listeners are set, so any click handling happens in the activity.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class LinkSuccessActivity_ViewBinding implements Unbinder {
  private LinkSuccessActivity target;

  public LinkSuccessActivity_ViewBinding(LinkSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The layout must define exactly these ids, title_finish1, title_text1 and back_page, with
   * matching view types, or binding throws IllegalStateException.
   */
  public LinkSuccessActivity_ViewBinding(LinkSuccessActivity target, View source) {
    this.target = target;

    target.titleFinish = Utils.findRequiredViewAsType(source, R.id.title_finish1, "field 'titleFinish'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text1, "field 'titleText'", TextView.class);
    target.backPageBtn = Utils.findRequiredViewAsType(source, R.id.back_page, "field 'backPageBtn'", Button.class);
  }

  @Override
  public void unbind() {
    LinkSuccessActivity target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleFinish = null;
    target.titleText = null;
    target.backPageBtn = null;
  }
}
