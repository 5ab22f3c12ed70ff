/*
 * Wraps the bottom_tab_layout view tree in an object that exposes its LinearLayout root and five
 * TextView children as final fields. Both inflate overloads hand the inflated tree to bind, and
 * bind is the only path to the private constructor. bind can also be called directly on a view
 * that is already inflated.
 */
package com.selrivia.frame10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivia.frame10.R;

/**
 * A view binding for the bottom_tab_layout.xml layout file.
 */
public final class BottomTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fifth;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView forth;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView third;

  private BottomTabLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView fifth,
      @NonNull TextView first, @NonNull TextView forth, @NonNull TextView second,
      @NonNull TextView third) {
    this.rootView = rootView;
    this.fifth = fifth;
    this.first = first;
    this.forth = forth;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params, while attach stays false
    // so the call returns the layout root itself for bind to cast; the optional addView attaches
    // it afterwards. A null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.bottom_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so the break on the first missing view leaves id
    // naming that view. Checks run fifth, first, forth, second, third, so if first and third are
    // both absent the message names first.
    missingId: {
      id = R.id.fifth;
      TextView fifth = ViewBindings.findChildViewById(rootView, id);
      if (fifth == null) {
        break missingId;
      }

      id = R.id.first;
      TextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.forth;
      TextView forth = ViewBindings.findChildViewById(rootView, id);
      if (forth == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      TextView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new BottomTabLayoutBinding((LinearLayout) rootView, fifth, first, forth, second,
          third);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
