/*
 * Binds BluetoothScanActivity's recycler list, refresh layout, title views and rescan button, and
 * sends taps on the back icon, the question icon and the rescan button to the activity's
 * onViewClicked method. Each of the three clickable views is also an activity field and is kept
 * privately so unbind can clear its listener after nulling all six fields.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BluetoothScanActivity_ViewBinding implements Unbinder {
  private BluetoothScanActivity target;

  private View titleFinishView;

  private View questionView;

  private View reScanView;

  public BluetoothScanActivity_ViewBinding(BluetoothScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothScanActivity_ViewBinding(final BluetoothScanActivity target, View source) {
    this.target = target;

    View view;
    // recycler and smart are looked up as RecyclerView and SmartRefreshLayout; a layout view of
    // another class makes the required cast throw IllegalStateException.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // Clicks here go to onViewClicked rather than onClickListener, so renaming the handler means
    // changing all three listeners.
    view = Utils.findRequiredView(source, R.id.title_finish, "field 'titleFinish' and method 'onViewClicked'");
    target.titleFinish = Utils.castView(view, R.id.title_finish, "field 'titleFinish'", ImageView.class);
    titleFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    // The question icon lives at id right_icon, not at an id named after the field.
    view = Utils.findRequiredView(source, R.id.right_icon, "field 'question' and method 'onViewClicked'");
    target.question = Utils.castView(view, R.id.right_icon, "field 'question'", ImageView.class);
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_scan_btn, "field 'reScanBtn' and method 'onViewClicked'");
    target.reScanBtn = Utils.castView(view, R.id.re_scan_btn, "field 'reScanBtn'", TextView.class);
    reScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BluetoothScanActivity target = this.target;
    // Throws on a second unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.titleFinish = null;
    target.titleText = null;
    target.smart = null;
    target.question = null;
    target.reScanBtn = null;

    // Clearing the listeners releases the anonymous classes that hold the activity.
    titleFinishView.setOnClickListener(null);
    titleFinishView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    reScanView.setOnClickListener(null);
    reScanView = null;
  }
}
