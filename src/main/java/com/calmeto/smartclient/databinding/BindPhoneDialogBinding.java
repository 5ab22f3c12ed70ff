/*
 * Wraps the R.layout.bind_phone_dialog tree, whose root is a RelativeLayout, and exposes its two
 * buttons, two text views and one plain view as final fields. The inflate overloads produce the
 * tree and delegate to bind. bind resolves the five child IDs in order and throws on the first
 * absent one, so only a fully resolved tree reaches the private constructor.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * @noinspection ALL
 */
public final class BindPhoneDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancebtn;

  @NonNull
  public final Button okbtn;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Typed only as View, so a widget of any class under this ID satisfies bind; callers that need a
   * subtype must cast.
   */
  @NonNull
  public final View view;

  private BindPhoneDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button cancebtn,
      @NonNull Button okbtn, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull View view) {
    this.rootView = rootView;
    this.cancebtn = cancebtn;
    this.okbtn = okbtn;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters; attaching is done below by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bind_phone_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Lookup order decides the error: with both okbtn and tv2 absent, the block is left at okbtn
      // and the message names only it.
      id = R.id.cancebtn;
      Button cancebtn = ViewBindings.findChildViewById(rootView, id);
      if (cancebtn == null) {
        break missingId;
      }

      id = R.id.okbtn;
      Button okbtn = ViewBindings.findChildViewById(rootView, id);
      if (okbtn == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here,
      // after all five lookups have already succeeded.
      return new BindPhoneDialogBinding((RelativeLayout) rootView, cancebtn, okbtn, tv1, tv2, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
