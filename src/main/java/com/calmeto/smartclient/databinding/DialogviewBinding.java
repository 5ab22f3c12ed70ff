/*
 * Builds typed references to the views of the dialogview layout: three buttons, a LinearLayout,
 * title and content RelativeLayouts, a title TextView and two plain Views. inflate creates the
 * view tree and passes its root to bind. bind resolves each id in a fixed order and casts the
 * result to its field's type. It either returns an instance or throws naming the first id that was
 * missing. The constructor is private, so instances exist only after every lookup has succeeded,
 * and getRoot exposes the LinearLayout root.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class DialogviewBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete LinearLayout type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCustom;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Only bind calls this, passing views it has already null-checked; several arguments share a
   * type, so their order must match the call in bind.
   */
  private DialogviewBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnCustom, @NonNull Button btnOk, @NonNull LinearLayout llBtn,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvTitle, @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCustom = btnCustom;
    this.btnOk = btnOk;
    this.llBtn = llBtn;
    this.rlContent = rlContent;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot create layout params, so the root's layout_ attributes
    // have no effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout's root, not parent, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialogview, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the binding's root as the layout's own view; a null parent
      // here with attachToParent true throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogviewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // Nine lookups run in order and the first null leaves the block. Example: if rl_title is
    // absent, btn_cancel through rl_content succeed, the sixth lookup fails, and rl_title is the
    // id reported.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_custom;
      Button btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      // Each lookup searches below rootView, not just its direct children, so views nested inside
      // other containers are found too.
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line1;
      // viewLine1 and viewLine2 are typed as plain View, so any widget with these ids passes the
      // lookup.
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new DialogviewBinding((LinearLayout) rootView, btnCancel, btnCustom, btnOk, llBtn,
          rlContent, rlTitle, tvTitle, viewLine1, viewLine2);
    }
    // id still holds the constant whose lookup returned null, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
