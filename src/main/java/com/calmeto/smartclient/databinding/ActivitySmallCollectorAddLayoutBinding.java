/*
 * Binds the views of the activity_small_collector_add_layout layout, a text view, an MLineChart
 * and a RecyclerView under a LinearLayout root, to typed public fields. Both inflate methods end
 * in bind, and callers holding an existing root can call bind directly. bind resolves every child
 * before the private constructor runs, so a returned binding never holds a missing view.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.chart.MLineChart;

public final class ActivitySmallCollectorAddLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dataTypeTv;

  @NonNull
  public final MLineChart lineChart;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not looked up by id: bind fills it with the root itself, so this field and getRoot() return
   * the same LinearLayout object.
   */
  @NonNull
  public final LinearLayout smallCollectorLayout;

  private ActivitySmallCollectorAddLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dataTypeTv, @NonNull MLineChart lineChart,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout smallCollectorLayout) {
    this.rootView = rootView;
    this.dataTypeTv = dataTypeTv;
    this.lineChart = lineChart;
    this.recyclerView = recyclerView;
    this.smallCollectorLayout = smallCollectorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmallCollectorAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmallCollectorAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it; attaching is left to
    // the next step, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_small_collector_add_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmallCollectorAddLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.data_type_tv;
      TextView dataTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (dataTypeTv == null) {
        break missingId;
      }

      id = R.id.lineChart;
      MLineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // There is no lookup here: a root that is not a LinearLayout throws ClassCastException at
      // this cast, after all three child lookups have already succeeded.
      LinearLayout smallCollectorLayout = (LinearLayout) rootView;

      return new ActivitySmallCollectorAddLayoutBinding((LinearLayout) rootView, dataTypeTv,
          lineChart, recyclerView, smallCollectorLayout);
    }
    // Reached only through a break, so id holds the first absent view in lookup order; a root
    // lacking both lineChart and recyclerView reports lineChart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
