/*
 * Binds the AdmininfoAct avatar image and name text to its fields and sends taps on the avatar,
 * the save button and the back area to the activity's onClickListener, debounced against rapid
 * repeats. The constructor saves each clickable view so that unbind can clear its listener after
 * nulling the two fields. unbind may run only once.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class AdmininfoAct_ViewBinding implements Unbinder {
  private AdmininfoAct target;

  private View adminImageView;

  private View saveView;

  private View backView;

  public AdmininfoAct_ViewBinding(AdmininfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdmininfoAct_ViewBinding(final AdmininfoAct target, View source) {
    this.target = target;

    View view;
    // The avatar view serves as both a field and a click target; the save button and back area are
    // bound for clicks only and have no activity field.
    view = Utils.findRequiredView(source, R.id.admin_imv, "field 'adminIv' and method 'onClickListener'");
    target.adminIv = Utils.castView(view, R.id.admin_imv, "field 'adminIv'", ImageView.class);
    adminImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
    // nameEt is typed as TextView, so any TextView subclass in the layout passes the cast.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_det, "field 'nameEt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.savebtn, "method 'onClickListener'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_lay, "method 'onClickListener'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AdmininfoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adminIv = null;
    target.nameEt = null;

    // Listeners are cleared after the fields, which releases the listener objects that hold the
    // activity.
    adminImageView.setOnClickListener(null);
    adminImageView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
