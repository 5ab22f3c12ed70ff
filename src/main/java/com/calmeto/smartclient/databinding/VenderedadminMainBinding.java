/*
 * Binds the venderedadmin_main layout, a RelativeLayout root with nine required children, to typed
 * final fields. These include the XListView lvVenderAdmin, a top bar, a bottom bar and its four
 * LinearLayout actions. The inflate overloads inflate R.layout.venderedadmin_main, attach it to a
 * parent only when asked, and pass the root to bind. bind looks up each id in a fixed order and
 * either constructs the binding or throws an exception naming the first id not found. Nothing is
 * mutable after construction.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.xlistview.XListView;

public final class VenderedadminMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to RelativeLayout, so the layout root must
   * be one or bind fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttomlay;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llMoveto;

  @NonNull
  public final LinearLayout llOff;

  @NonNull
  public final LinearLayout llOn;

  /**
   * Typed as the app's XListView. A view of another class under R.id.lv_vender_admin makes the
   * assignment in bind throw ClassCastException rather than take the missing-id path.
   */
  @NonNull
  public final XListView lvVenderAdmin;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlSelectAll;

  @NonNull
  public final RelativeLayout toplay;

  /**
   * Private, so instances come only from bind. bind passes all nine views only after each has been
   * checked non-null.
   */
  private VenderedadminMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttomlay, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llMoveto, @NonNull LinearLayout llOff, @NonNull LinearLayout llOn,
      @NonNull XListView lvVenderAdmin, @NonNull RelativeLayout rlCancel,
      @NonNull RelativeLayout rlSelectAll, @NonNull RelativeLayout toplay) {
    this.rootView = rootView;
    this.buttomlay = buttomlay;
    this.llDelete = llDelete;
    this.llMoveto = llMoveto;
    this.llOff = llOff;
    this.llOn = llOn;
    this.lvVenderAdmin = lvVenderAdmin;
    this.rlCancel = rlCancel;
    this.rlSelectAll = rlSelectAll;
    this.toplay = toplay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload without a parent. The root is inflated detached and gets no parent-derived layout
   * params.
   */
  @NonNull
  public static VenderedadminMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenderedadminMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while asking the inflater not to attach lets it build layout params for
    // root without adding it; adding is left to the explicit step below.
    View root = inflater.inflate(R.layout.venderedadmin_main, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenderedadminMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records its id before searching, so the first null breaks out with id naming that
    // view. For example, if buttomlay, ll_delete and ll_moveto are found but ll_off is not, id
    // ends as R.id.ll_off, and ll_on and the later ids are never looked up.
    missingId: {
      id = R.id.buttomlay;
      LinearLayout buttomlay = ViewBindings.findChildViewById(rootView, id);
      if (buttomlay == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_moveto;
      LinearLayout llMoveto = ViewBindings.findChildViewById(rootView, id);
      if (llMoveto == null) {
        break missingId;
      }

      id = R.id.ll_off;
      LinearLayout llOff = ViewBindings.findChildViewById(rootView, id);
      if (llOff == null) {
        break missingId;
      }

      id = R.id.ll_on;
      LinearLayout llOn = ViewBindings.findChildViewById(rootView, id);
      if (llOn == null) {
        break missingId;
      }

      id = R.id.lv_vender_admin;
      XListView lvVenderAdmin = ViewBindings.findChildViewById(rootView, id);
      if (lvVenderAdmin == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_select_all;
      RelativeLayout rlSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectAll == null) {
        break missingId;
      }

      id = R.id.toplay;
      RelativeLayout toplay = ViewBindings.findChildViewById(rootView, id);
      if (toplay == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast to RelativeLayout is the final check
      // before a complete binding is returned.
      return new VenderedadminMainBinding((RelativeLayout) rootView, buttomlay, llDelete, llMoveto,
          llOff, llOn, lvVenderAdmin, rlCancel, rlSelectAll, toplay);
    }
    // Resolves the id left by the break to a name of the form package:id/entry. In the example
    // above, that name ends in id/ll_off.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
