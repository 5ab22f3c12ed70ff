/*
 * Connects a FragmentMapA's plant name, status, image and address views, and routes clicks from
 * the daohang and addpbtn views to the fragment's single onClickListener. The two clickable views
 * are kept here rather than in the fragment because unbind must reach them to remove their
 * listeners. Both buttons call the same method, so the fragment tells them apart by the clicked
 * view.
 */
package com.calmeto.smartclient.fragment.owner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class FragmentMapA_ViewBinding implements Unbinder {
  private FragmentMapA target;

  /**
   * Kept only for unbind; detaching and then nulling them lets the anonymous listeners, and the
   * fragment they capture, be released.
   */
  private View daohangView;
  private View addpbtnView;

  public FragmentMapA_ViewBinding(final FragmentMapA target, View source) {
    this.target = target;

    View view;
    target.plantNameTv = Utils.findRequiredViewAsType(source, R.id.plantname, "field 'plantNameTv'", TextView.class);
    target.plantStatusIv = Utils.findRequiredViewAsType(source, R.id.status_iv, "field 'plantStatusIv'", ImageView.class);
    target.plantImageTv = Utils.findRequiredViewAsType(source, R.id.plantiv, "field 'plantImageTv'", ImageView.class);
    target.plantAddressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'plantAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.daohang, "method 'onClickListener'");
    daohangView = view;
    // The debouncing listener drops taps that arrive before its posted re-enable has run, so a
    // quick double tap reaches onClickListener once.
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
    FragmentMapA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw above instead of touching the views
    // twice.
    this.target = null;

    target.plantNameTv = null;
    target.plantStatusIv = null;
    target.plantImageTv = null;
    target.plantAddressTv = null;

    // The listener captures target, so leaving it on the view would keep the fragment reachable
    // from the view.
    daohangView.setOnClickListener(null);
    daohangView = null;
    addpbtnView.setOnClickListener(null);
    addpbtnView = null;
  }
}
