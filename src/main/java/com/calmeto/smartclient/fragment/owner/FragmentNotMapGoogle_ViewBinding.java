/*
 * Binds a FragmentNotMapGoogle's plant name, status, image and address views and sends clicks on
 * daohang and addpbtn to the fragment's onClickListener. The view lookups fail with
 * IllegalStateException if a required id is missing or has the wrong type. unbind may run once: it
 * nulls the four fragment fields, then removes both listeners and clears the stored clickable
 * views.
 */
package com.calmeto.smartclient.fragment.owner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class FragmentNotMapGoogle_ViewBinding implements Unbinder {
  private FragmentNotMapGoogle target;

  /**
   * Stored only so unbind can reach the views and remove their listeners.
   */
  private View daohangView;
  private View addpbtnView;

  public FragmentNotMapGoogle_ViewBinding(final FragmentNotMapGoogle target, View source) {
    this.target = target;

    View view;
    target.plantNameTv = Utils.findRequiredViewAsType(source, R.id.plantname, "field 'plantNameTv'", TextView.class);
    target.plantStatusIv = Utils.findRequiredViewAsType(source, R.id.status_iv, "field 'plantStatusIv'", ImageView.class);
    target.plantImageTv = Utils.findRequiredViewAsType(source, R.id.plantiv, "field 'plantImageTv'", ImageView.class);
    target.plantAddressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'plantAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.daohang, "method 'onClickListener'");
    daohangView = view;
    // Both listeners forward to one handler, so the fragment distinguishes daohang from addpbtn by
    // the clicked view; quick repeat taps are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addpbtn, "method 'onClickListener'");
    addpbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentNotMapGoogle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, target is null and any further unbind throws.
    this.target = null;

    target.plantNameTv = null;
    target.plantStatusIv = null;
    target.plantImageTv = null;
    target.plantAddressTv = null;

    // Each listener captures the fragment, so detaching it stops the view from holding the
    // fragment after unbind.
    daohangView.setOnClickListener(null);
    daohangView = null;
    addpbtnView.setOnClickListener(null);
    addpbtnView = null;
  }
}
