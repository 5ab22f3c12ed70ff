/*
 * Binds the activity_wifi_message_empty layout, whose root is a single TextView, so the binding's
 * root and its one field are the same view object.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calmeto.smartclient.R;

public final class ActivityWifiMessageEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView emptyTipsTv;

  private ActivityWifiMessageEmptyBinding(@NonNull TextView rootView,
      @NonNull TextView emptyTipsTv) {
    this.rootView = rootView;
    this.emptyTipsTv = emptyTipsTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiMessageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiMessageEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wifi_message_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiMessageEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path; the only checks are this null test and
    // the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as emptyTipsTv; a root that is not a TextView throws
    // ClassCastException here.
    TextView emptyTipsTv = (TextView) rootView;
    return new ActivityWifiMessageEmptyBinding((TextView) rootView, emptyTipsTv);
  }
}
