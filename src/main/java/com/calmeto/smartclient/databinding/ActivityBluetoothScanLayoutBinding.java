/*
 * Binds a layout with three text views, a RecyclerView, a SmartRefreshLayout and an included title
 * bar to typed fields. The inflate overloads inflate the layout and hand its root to bind. bind
 * looks up every ID in a fixed order and throws a NullPointerException naming the first one
 * absent, so a returned binding never has a null field.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityBluetoothScanLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView near;

  @NonNull
  public final TextView pair;

  @NonNull
  public final TextView reScanBtn;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout smart;

  @NonNull
  public final TitleLayoutBinding titleBar;

  private ActivityBluetoothScanLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView near, @NonNull TextView pair, @NonNull TextView reScanBtn,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout smart,
      @NonNull TitleLayoutBinding titleBar) {
    this.rootView = rootView;
    this.near = near;
    this.pair = pair;
    this.reScanBtn = reScanBtn;
    this.recycler = recycler;
    this.smart = smart;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root rather than the parent.
    // Attaching then happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bluetooth_scan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothScanLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.near;
      // The result is cast to the declared type, so a view of another class under this ID throws
      // ClassCastException rather than returning null.
      TextView near = ViewBindings.findChildViewById(rootView, id);
      if (near == null) {
        break missingId;
      }

      id = R.id.pair;
      TextView pair = ViewBindings.findChildViewById(rootView, id);
      if (pair == null) {
        break missingId;
      }

      id = R.id.re_scan_btn;
      TextView reScanBtn = ViewBindings.findChildViewById(rootView, id);
      if (reScanBtn == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.smart;
      SmartRefreshLayout smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title bar is an included layout, so it is found as a plain View and wrapped by
      // TitleLayoutBinding.bind rather than stored directly.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleBar = TitleLayoutBinding.bind(titleBar);

      // Reached only once all six lookups succeed; the root must also be a ConstraintLayout or the
      // cast fails.
      return new ActivityBluetoothScanLayoutBinding((ConstraintLayout) rootView, near, pair,
          reScanBtn, recycler, smart, binding_titleBar);
    }
    // getResourceName turns the numeric ID into its package:id/name form for the message, so the
    // exception shows the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
