/*
 * Stores the title-bar image and title text of the application result screen on the activity. It
 * also sends clicks on two buttons, the withdrawal application and log out, to the activity's
 * single onClick method, which has to tell them apart by the view it receives. unbind() clears the
 * field references and detaches both listeners, and it may be called only once.
 */
package com.calmeto.smartclient.activitys.logout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class ApplicationResultActivity_ViewBinding implements Unbinder {
  private ApplicationResultActivity target;

  /**
   * Kept only so unbind() can remove this button's listener, because the button is not stored on
   * the activity.
   */
  private View view7f090a79;

  private View view7f0909e4;

  public ApplicationResultActivity_ViewBinding(ApplicationResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplicationResultActivity_ViewBinding(final ApplicationResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleLiftIv = Utils.findRequiredViewAsType(source, R.id.title_left_iv, "field 'titleLiftIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_title_tv, "field 'titleTv'", TextView.class);
    // findRequiredView throws if the layout has no view with this id, so a missing button fails
    // when the binding is built rather than on the first click.
    view = Utils.findRequiredView(source, R.id.tv_withdrawal_application, "method 'onClick'");
    view7f090a79 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onClick'");
    view7f0909e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplicationResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLiftIv = null;
    target.titleTv = null;

    // Removing the listener drops the anonymous class, and with it the captured activity, from the
    // view.
    view7f090a79.setOnClickListener(null);
    view7f090a79 = null;
    view7f0909e4.setOnClickListener(null);
    view7f0909e4 = null;
  }
}
