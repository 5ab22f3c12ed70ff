/*
 * Binds the adddismain layout: a LinearLayout root with five EditTexts, a RelativeLayout, a button
 * and a TextView. Callers get an instance from either inflate overload, which inflates the layout
 * and forwards its root to bind, or by calling bind directly on an existing tree. bind searches
 * the eight ids in order and throws a NullPointerException naming the first one it cannot find, so
 * no binding is ever built from a partial tree.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class AdddismainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText emailed;

  @NonNull
  public final RelativeLayout leftview;

  @NonNull
  public final EditText makesurePass;

  @NonNull
  public final EditText nameed;

  @NonNull
  public final EditText passed;

  @NonNull
  public final EditText phoneed;

  @NonNull
  public final Button sure;

  @NonNull
  public final TextView typle;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private AdddismainBinding(@NonNull LinearLayout rootView, @NonNull EditText emailed,
      @NonNull RelativeLayout leftview, @NonNull EditText makesurePass, @NonNull EditText nameed,
      @NonNull EditText passed, @NonNull EditText phoneed, @NonNull Button sure,
      @NonNull TextView typle) {
    this.rootView = rootView;
    this.emailed = emailed;
    this.leftview = leftview;
    this.makesurePass = makesurePass;
    this.nameed = nameed;
    this.passed = passed;
    this.phoneed = phoneed;
    this.sure = sure;
    this.typle = typle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdddismainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdddismainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, which bind needs;
    // attaching, if asked for, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.adddismain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdddismainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow the order of the fields and break at the first null. For example, a tree with
    // emailed and leftview but no makesure_pass leaves id at R.id.makesure_pass, and the five
    // later views are not searched.
    missingId: {
      id = R.id.emailed;
      EditText emailed = ViewBindings.findChildViewById(rootView, id);
      if (emailed == null) {
        break missingId;
      }

      id = R.id.leftview;
      RelativeLayout leftview = ViewBindings.findChildViewById(rootView, id);
      if (leftview == null) {
        break missingId;
      }

      id = R.id.makesure_pass;
      EditText makesurePass = ViewBindings.findChildViewById(rootView, id);
      if (makesurePass == null) {
        break missingId;
      }

      id = R.id.nameed;
      EditText nameed = ViewBindings.findChildViewById(rootView, id);
      if (nameed == null) {
        break missingId;
      }

      id = R.id.passed;
      EditText passed = ViewBindings.findChildViewById(rootView, id);
      if (passed == null) {
        break missingId;
      }

      id = R.id.phoneed;
      EditText phoneed = ViewBindings.findChildViewById(rootView, id);
      if (phoneed == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.typle;
      TextView typle = ViewBindings.findChildViewById(rootView, id);
      if (typle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here,
      // after all eight lookups have passed.
      return new AdddismainBinding((LinearLayout) rootView, emailed, leftview, makesurePass, nameed,
          passed, phoneed, sure, typle);
    }
    // id still holds the failed lookup, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
