/*
 * Binds the title bar, a RecyclerView, a refresh control and the empty-state image and text of
 * WifiMessageActivity. The title finish image and the refresh text get debounced listeners that
 * both call onViewClicked(View). unbind() nulls all six fields and removes both listeners,
 * throwing if called a second time.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class WifiMessageActivity_ViewBinding implements Unbinder {
  private WifiMessageActivity target;

  private View titleFinishClickView;
  private View refreshBtnClickView;

  public WifiMessageActivity_ViewBinding(WifiMessageActivity target) {
    // Uses the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public WifiMessageActivity_ViewBinding(final WifiMessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_finish, "field 'titleFinish' and method 'onViewClicked'");
    target.titleFinish = Utils.castView(view, R.id.title_finish, "field 'titleFinish'", ImageView.class);
    titleFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The RecyclerView is only located here; setting its adapter and layout manager is left to the
    // activity.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // refresh_btn is checked as a TextView and shares onViewClicked with the title image, so the
    // handler must branch on the clicked view.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onViewClicked'");
    target.refreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
    refreshBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The empty-state image and text are bound without listeners.
    target.ivWifiEmpty = Utils.findRequiredViewAsType(source, R.id.iv_wifi_empty, "field 'ivWifiEmpty'", ImageView.class);
    target.tvWifiEmpty = Utils.findRequiredViewAsType(source, R.id.tv_wifi_empty, "field 'tvWifiEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    WifiMessageActivity target = this.target;
    // Clearing target before anything else makes the second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleFinish = null;
    target.titleText = null;
    target.recycler = null;
    target.refreshBtn = null;
    target.ivWifiEmpty = null;
    target.tvWifiEmpty = null;

    // Removing each listener drops the captured activity reference held by these views.
    titleFinishClickView.setOnClickListener(null);
    titleFinishClickView = null;
    refreshBtnClickView.setOnClickListener(null);
    refreshBtnClickView = null;
  }
}
