/*
 * Wires three text views of the test menu screen, message query, language switch and network
 * setting, to the activity's onClickListener. None of these views is stored on the activity.
 * unbind clears the target and removes the three listeners, because there are no activity fields
 * to reset.
 */
package com.calmeto.smartclient.activitys.test;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class TestListActivity_ViewBinding implements Unbinder {
  private TestListActivity target;

  private View view7f0908c7;

  private View view7f0908c9;

  private View view7f0908c8;

  public TestListActivity_ViewBinding(TestListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestListActivity_ViewBinding(final TestListActivity target, View source) {
    this.target = target;

    View view;
    // All three clicks go through one handler, so onClickListener must branch on the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.test_list_msg_query_tv, "method 'onClickListener'");
    view7f0908c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_list_switch_language_tv, "method 'onClickListener'");
    view7f0908c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_list_network_setting_tv, "method 'onClickListener'");
    view7f0908c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, the binding no longer refers to the activity, but the listeners still capture it
    // until they are removed below.
    this.target = null;


    // Each held view loses its listener and then its reference, so a later unbind would throw
    // above before reaching these null fields.
    view7f0908c7.setOnClickListener(null);
    view7f0908c7 = null;
    view7f0908c9.setOnClickListener(null);
    view7f0908c9 = null;
    view7f0908c8.setOnClickListener(null);
    view7f0908c8 = null;
  }
}
