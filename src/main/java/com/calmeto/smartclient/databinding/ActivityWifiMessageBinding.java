/*
 * Binds the activity_wifi_message layout: a ConstraintLayout root with an empty-state image and
 * text, a RecyclerView, a refresh TextView and an included title layout wrapped in
 * TitleLayout1Binding. inflate builds the tree and forwards its root to bind. bind resolves the
 * five children in order and throws on the first one it cannot find, so every field of a built
 * instance is set.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityWifiMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWifiEmpty;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView refreshBtn;

  /**
   * Typed as TitleLayout1Binding, a different class from the TitleLayoutBinding used by the
   * diagnosis binding.
   */
  @NonNull
  public final TitleLayout1Binding titleBar;

  @NonNull
  public final TextView tvWifiEmpty;

  private ActivityWifiMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWifiEmpty, @NonNull RecyclerView recycler, @NonNull TextView refreshBtn,
      @NonNull TitleLayout1Binding titleBar, @NonNull TextView tvWifiEmpty) {
    this.rootView = rootView;
    this.ivWifiEmpty = ivWifiEmpty;
    this.recycler = recycler;
    this.refreshBtn = refreshBtn;
    this.titleBar = titleBar;
    this.tvWifiEmpty = tvWifiEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout's own root; the parent only lends
    // layout params, and addView attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wifi_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and break out at the first null, leaving that view's id in id for
    // the message below.
    missingId: {
      id = R.id.iv_wifi_empty;
      ImageView ivWifiEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiEmpty == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      TextView refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is built before tv_wifi_empty is checked, so if that later view is
      // absent, TitleLayout1Binding.bind has already run when the exception is thrown.
      TitleLayout1Binding binding_titleBar = TitleLayout1Binding.bind(titleBar);

      id = R.id.tv_wifi_empty;
      TextView tvWifiEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiEmpty == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the tree's root is of another
      // type.
      return new ActivityWifiMessageBinding((ConstraintLayout) rootView, ivWifiEmpty, recycler,
          refreshBtn, binding_titleBar, tvWifiEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
