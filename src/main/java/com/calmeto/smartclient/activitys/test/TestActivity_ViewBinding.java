/*
 * Stores the test screen's two text inputs, switch button, two lists and status view on the
 * activity, and wires four clickable views. The search button goes to onClickListener, while the
 * switch button and the user and plant icons go to onExpandClickListener. Because three views
 * share onExpandClickListener, that method has to tell them apart by the view it receives. unbind
 * reverses each field assignment and detaches the listener from each of the four held views.
 */
package com.calmeto.smartclient.activitys.test;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.xlistview.XListView;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View view7f0908b1;

  private View view7f0908ce;

  private View view7f0908d2;

  private View view7f0908cb;

  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.test_user_input, "field 'userNameEt'", EditText.class);
    target.plantNameEt = Utils.findRequiredViewAsType(source, R.id.test_plant_input, "field 'plantNameEt'", EditText.class);
    // switchBtn is both an activity field and a click source, so it is looked up once and the same
    // view is used for both.
    view = Utils.findRequiredView(source, R.id.switch_test_btn, "field 'switchBtn' and method 'onExpandClickListener'");
    target.switchBtn = Utils.castView(view, R.id.switch_test_btn, "field 'switchBtn'", Button.class);
    view7f0908b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpandClickListener(p0);
      }
    });
    // Both lists are cast to XListView, so any other widget at these ids makes binding fail with
    // IllegalStateException.
    target.userListView = Utils.findRequiredViewAsType(source, R.id.user_list_view, "field 'userListView'", XListView.class);
    target.plantListView = Utils.findRequiredViewAsType(source, R.id.plant_list_view, "field 'plantListView'", XListView.class);
    // statusView is kept as a plain View, so no cast is made and any widget type at this id is
    // accepted.
    target.statusView = Utils.findRequiredView(source, R.id.test_status, "field 'statusView'");
    // The search button is not an activity field, and view7f0908ce is its only reference for
    // unbind.
    view = Utils.findRequiredView(source, R.id.test_search_btn, "method 'onClickListener'");
    view7f0908ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // The user and plant icons reuse the switch button's handler, so onExpandClickListener is
    // reached from three different views.
    view = Utils.findRequiredView(source, R.id.test_user_iv, "method 'onExpandClickListener'");
    view7f0908d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpandClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_plant_iv, "method 'onExpandClickListener'");
    view7f0908cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpandClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameEt = null;
    target.plantNameEt = null;
    // switchBtn is nulled here as a field, but its listener is removed below through view7f0908b1,
    // which holds the same view.
    target.switchBtn = null;
    target.userListView = null;
    target.plantListView = null;
    target.statusView = null;

    // Only the four held views carry listeners, so the activity fields above need nulling and
    // nothing more.
    view7f0908b1.setOnClickListener(null);
    view7f0908b1 = null;
    view7f0908ce.setOnClickListener(null);
    view7f0908ce = null;
    view7f0908d2.setOnClickListener(null);
    view7f0908d2 = null;
    view7f0908cb.setOnClickListener(null);
    view7f0908cb = null;
  }
}
