/*
 * Binds a FragmentMe's user image, name, type, three count labels and action list, and hooks three
 * views to the fragment's onClickListener. The user image is both a field and a click source, so
 * it is found once, cast for the field and also given a listener. The clickable views are stored
 * here so unbind can remove their listeners after it nulls the seven fragment fields.
 */
package com.calmeto.smartclient.fragment.owner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class FragmentMe_ViewBinding implements Unbinder {
  private FragmentMe target;

  /**
   * One per clickable view; unbind uses each to detach its listener, then clears it.
   */
  private View adminImvView;
  private View loginOutTvView;
  private View rightView;

  public FragmentMe_ViewBinding(final FragmentMe target, View source) {
    this.target = target;

    View view;
    // The description covers both uses, so a missing admin_imv reports the field and the method in
    // one IllegalStateException.
    view = Utils.findRequiredView(source, R.id.admin_imv, "field 'userImageIv' and method 'onClickListener'");
    // castView throws if the found view is not an ImageView, before any listener is set.
    target.userImageIv = Utils.castView(view, R.id.admin_imv, "field 'userImageIv'", ImageView.class);
    adminImvView = view;
    // Clicks go through a debouncing listener, which drops taps made before its posted re-enable
    // runs; the handler receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.usertv, "field 'userNameTv'", TextView.class);
    target.countPlantTv = Utils.findRequiredViewAsType(source, R.id.plantsum_tv, "field 'countPlantTv'", TextView.class);
    target.countDeviceTv = Utils.findRequiredViewAsType(source, R.id.devicesum_tv, "field 'countDeviceTv'", TextView.class);
    target.countWarningTv = Utils.findRequiredViewAsType(source, R.id.alarm_count_tv, "field 'countWarningTv'", TextView.class);
    target.userTypeTv = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'userTypeTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.me_action_recycler_view, "field 'recyclerView'", RecyclerView.class);
    // login_out_tv and right have no fragment field; they are kept only as click sources routed to
    // the same handler, which must check the clicked view.
    view = Utils.findRequiredView(source, R.id.login_out_tv, "method 'onClickListener'");
    loginOutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "method 'onClickListener'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMe target = this.target;
    // Throws on a second call, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImageIv = null;
    target.userNameTv = null;
    target.countPlantTv = null;
    target.countDeviceTv = null;
    target.countWarningTv = null;
    target.userTypeTv = null;
    target.recyclerView = null;

    // Removing the listeners matters because each one captures target and would otherwise keep the
    // fragment reachable from its view.
    adminImvView.setOnClickListener(null);
    adminImvView = null;
    loginOutTvView.setOnClickListener(null);
    loginOutTvView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
