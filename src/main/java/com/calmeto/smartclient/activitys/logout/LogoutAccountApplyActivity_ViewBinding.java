/*
 * Stores the title bar of the account logout request screen on the activity and wires the back
 * image and the confirm-logout text to the activity's onClick. unbind nulls the activity's view
 * fields and removes both listeners, so the views no longer hold the activity.
 */
package com.calmeto.smartclient.activitys.logout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class LogoutAccountApplyActivity_ViewBinding implements Unbinder {
  private LogoutAccountApplyActivity target;

  private View view7f0909a6;

  private View view7f090919;

  public LogoutAccountApplyActivity_ViewBinding(LogoutAccountApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogoutAccountApplyActivity_ViewBinding(final LogoutAccountApplyActivity target,
      View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing view reports every binding
    // that depended on it.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'titleLiftIv' and method 'onClick'");
    target.titleLiftIv = Utils.castView(view, R.id.title_left_iv, "field 'titleLiftIv'", ImageView.class);
    view7f090919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_title_tv, "field 'titleTv'", TextView.class);
    // The confirm view is not stored on the activity, so this binding's field is the only
    // reference used to detach it in unbind.
    view = Utils.findRequiredView(source, R.id.tv_confirm_logout, "method 'onClick'");
    view7f0909a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogoutAccountApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLiftIv = null;
    target.titleTv = null;

    // Listeners are removed in the same order the constructor added them, one for each of the two
    // held views.
    view7f090919.setOnClickListener(null);
    view7f090919 = null;
    view7f0909a6.setOnClickListener(null);
    view7f0909a6 = null;
  }
}
