/*
 * Binds the layout_btn_back resource, whose root is itself an ImageButton, so binding needs no
 * child lookup. Both inflate overloads inflate the resource and pass its root to bind, and bind
 * casts that root directly. As a result, getRoot() and ibBack return the same view object.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calmeto.smartclient.R;

public final class LayoutBtnBackBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  @NonNull
  public final ImageButton ibBack;

  private LayoutBtnBackBinding(@NonNull ImageButton rootView, @NonNull ImageButton ibBack) {
    this.rootView = rootView;
    this.ibBack = ibBack;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBtnBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBtnBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view is added by hand below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_btn_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBtnBackBinding bind(@NonNull View rootView) {
    // A cast of null would succeed silently, so this check stops a null root from producing a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup because the button is the root. A root of any other type throws
    // ClassCastException here.
    ImageButton ibBack = (ImageButton) rootView;

    return new LayoutBtnBackBinding((ImageButton) rootView, ibBack);
  }
}
