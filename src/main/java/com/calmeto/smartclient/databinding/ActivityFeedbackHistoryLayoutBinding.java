/*
 * Binds the feedback history screen. inflate loads the layout and passes it to bind, which finds
 * the empty-state text, the RecyclerView, the SmartRefreshLayout and the included title bar by id
 * and stores them in final fields. A missing id stops bind with a NullPointerException naming that
 * id, so a returned binding has all four present.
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

public final class ActivityFeedbackHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the SmartRefreshLayout class. A view of another class under refreshLayout makes the
   * assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CommonActionBarBinding titleLayout;

  private ActivityFeedbackHistoryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noDataTv, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull CommonActionBarBinding titleLayout) {
    this.rootView = rootView;
    this.noDataTv = noDataTv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below. That call
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackHistoryLayoutBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    // Ids are checked in the order no_data_tv, recyclerView, refreshLayout, title_layout. The
    // first one absent is left in id, and control breaks out to the throw.
    missingId: {
      id = R.id.no_data_tv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      CommonActionBarBinding binding_titleLayout = CommonActionBarBinding.bind(titleLayout);

      // The cast requires the layout root to be a ConstraintLayout, matching the return type of
      // getRoot.
      return new ActivityFeedbackHistoryLayoutBinding((ConstraintLayout) rootView, noDataTv,
          recyclerView, refreshLayout, binding_titleLayout);
    }
    // For example, a missing no_data_tv produces the name com.calmeto.smartclient:id/no_data_tv in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
