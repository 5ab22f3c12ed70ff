/*
 * Stores the title bar, password field and confirm button of the password screen on the activity,
 * and sends clicks on the back image and the confirm button to onClick. The constructor sets every
 * field and listener in one pass, and unbind undoes them all together, throwing if it is called
 * twice.
 */
package com.calmeto.smartclient.activitys.logout;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  private View view7f090919;

  private View view7f090a5a;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // The back image is both a field and a click source, so the view is looked up once, cast for
    // the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'titleLiftIv' and method 'onClick'");
    // castView throws IllegalStateException, naming the field, if the view at this id is not an
    // ImageView.
    target.titleLiftIv = Utils.castView(view, R.id.title_left_iv, "field 'titleLiftIv'", ImageView.class);
    view7f090919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_title_tv, "field 'titleTv'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view7f090a5a = view;
    // Both listeners call the same onClick, so the activity must check p0 to tell the back image
    // from the confirm button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // The target is copied to a local before this.target is nulled, so the activity's fields can
    // still be cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLiftIv = null;
    target.titleTv = null;
    target.etPassword = null;
    target.tvSure = null;

    // Both view fields are non-null here, because the constructor sets them before it returns and
    // unbind runs only once.
    view7f090919.setOnClickListener(null);
    view7f090919 = null;
    view7f090a5a.setOnClickListener(null);
    view7f090a5a = null;
  }
}
