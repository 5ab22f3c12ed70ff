/*
 * Ties the cfb_feedback_history_single_footer layout, whose whole content is one TextView, to a
 * binding. bind finds no children: the root itself serves as evaluateTvLayout, so both fields
 * reference the same view.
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

public final class CfbFeedbackHistorySingleFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView evaluateTvLayout;

  private CfbFeedbackHistorySingleFooterBinding(@NonNull TextView rootView,
      @NonNull TextView evaluateTvLayout) {
    this.rootView = rootView;
    this.evaluateTvLayout = evaluateTvLayout;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CfbFeedbackHistorySingleFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CfbFeedbackHistorySingleFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cfb_feedback_history_single_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CfbFeedbackHistorySingleFooterBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is the only guard against a null root.
    // Without it, the null would pass through the casts and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the layout's root is not a TextView.
    TextView evaluateTvLayout = (TextView) rootView;

    return new CfbFeedbackHistorySingleFooterBinding((TextView) rootView, evaluateTvLayout);
  }
}
