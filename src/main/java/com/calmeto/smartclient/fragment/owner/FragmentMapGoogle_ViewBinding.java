/*
 * Binds a FragmentMapGoogle's four plant detail views and sends clicks on the daohang and addpbtn
 * views to the fragment's onClickListener. Construction finds every view or throws, and unbind
 * undoes all of it: it nulls the fragment's fields, strips both listeners and forgets the
 * clickable views. Because both views share one handler, the fragment must branch on the clicked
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

public class FragmentMapGoogle_ViewBinding implements Unbinder {
  private FragmentMapGoogle target;

  /**
   * These references exist so unbind can detach listeners; the fragment itself holds no field for
   * either view.
   */
  private View daohangView;
  private View addpbtnView;

  public FragmentMapGoogle_ViewBinding(final FragmentMapGoogle target, View source) {
    this.target = target;

    View view;
    target.plantNameTv = Utils.findRequiredViewAsType(source, R.id.plantname, "field 'plantNameTv'", TextView.class);
    target.plantStatusIv = Utils.findRequiredViewAsType(source, R.id.status_iv, "field 'plantStatusIv'", ImageView.class);
    target.plantImageTv = Utils.findRequiredViewAsType(source, R.id.plantiv, "field 'plantImageTv'", ImageView.class);
    target.plantAddressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'plantAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.daohang, "method 'onClickListener'");
    daohangView = view;
    // target is final so this anonymous listener can capture it; each click is forwarded with the
    // view that was pressed.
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
    FragmentMapGoogle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the first unbind succeeds; nulling target here is what makes a second one throw.
    this.target = null;

    target.plantNameTv = null;
    target.plantStatusIv = null;
    target.plantImageTv = null;
    target.plantAddressTv = null;

    // Detaching before nulling matters, since the listener still points at the fragment.
    daohangView.setOnClickListener(null);
    daohangView = null;
    addpbtnView.setOnClickListener(null);
    addpbtnView = null;
  }
}
