/*
 * Binds the fragment_serve_webview layout: a ConstraintLayout root holding an ImageView under
 * iv_serve and a ScrollView under scrollView. inflate always passes through bind, which throws
 * naming the first of those two ids it cannot find, so a returned binding never holds a null
 * child.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class FragmentServeWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivServe;

  @NonNull
  public final ScrollView scrollView;

  private FragmentServeWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivServe, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.ivServe = ivServe;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is this layout's root; attaching, when asked
    // for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_serve_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServeWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // The ImageView is checked first, so if both children are absent the error names iv_serve.
    missingId: {
      id = R.id.iv_serve;
      ImageView ivServe = ViewBindings.findChildViewById(rootView, id);
      if (ivServe == null) {
        break missingId;
      }

      // This id is already camel case in the layout, so the field name keeps it unchanged.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentServeWebviewBinding((ConstraintLayout) rootView, ivServe, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
