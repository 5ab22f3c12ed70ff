/*
 * Binds SelectParametersActivity's recycler view, back arrow, no-data layout and two text views to
 * its fields by resource id, casting each to the declared type. The binding attaches no click
 * handling. unbind clears the five fields after checking that it has not already run.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class SelectParametersActivity_ViewBinding implements Unbinder {
  private SelectParametersActivity target;

  /**
   * Searching the decor view requires setContentView to have run first.
   */
  public SelectParametersActivity_ViewBinding(SelectParametersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectParametersActivity_ViewBinding(SelectParametersActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, so constructing the binding fails
    // rather than leaving any field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivLeftBack = Utils.findRequiredViewAsType(source, R.id.iv_arrows_left, "field 'ivLeftBack'", ImageView.class);
    target.clNoDataLayout = Utils.findRequiredViewAsType(source, R.id.cl_no_data_layout, "field 'clNoDataLayout'", ConstraintLayout.class);
    target.sureTv = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sureTv'", TextView.class);
    target.selectAllTv = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'selectAllTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectParametersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivLeftBack = null;
    target.clNoDataLayout = null;
    target.sureTv = null;
    target.selectAllTv = null;
  }
}
