/*
 * Binds the custom_barchart_layout view tree to typed references for an EBarChartLayout, an
 * ELineChart and two unit TextViews under a ConstraintLayout root. Inflation always ends in bind,
 * which resolves the four children in a fixed order and throws with the first missing ID instead
 * of returning a partial binding.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.chart.ELineChart;
import com.calmeto.smartclient.ui.EBarChartLayout;

public final class CustomBarchartLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EBarChartLayout customBarChart;

  @NonNull
  public final TextView customChartXUnitTv;

  @NonNull
  public final TextView customChartYUnitTv;

  @NonNull
  public final ELineChart customLineChart;

  private CustomBarchartLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EBarChartLayout customBarChart, @NonNull TextView customChartXUnitTv,
      @NonNull TextView customChartYUnitTv, @NonNull ELineChart customLineChart) {
    this.rootView = rootView;
    this.customBarChart = customBarChart;
    this.customChartXUnitTv = customChartXUnitTv;
    this.customChartYUnitTv = customChartYUnitTv;
    this.customLineChart = customLineChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBarchartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBarchartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fixed false for attachToRoot keeps the return value the layout root; any parent given only
    // lends layout parameters.
    View root = inflater.inflate(R.layout.custom_barchart_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBarchartLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.custom_bar_chart;
      // findChildViewById returns whatever type the local expects without checking it, so a view
      // under this ID that is not an EBarChartLayout throws ClassCastException at this assignment
      // rather than yielding null; the same holds for the ELineChart below.
      EBarChartLayout customBarChart = ViewBindings.findChildViewById(rootView, id);
      if (customBarChart == null) {
        break missingId;
      }

      id = R.id.custom_chart_x_unit_tv;
      TextView customChartXUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (customChartXUnitTv == null) {
        break missingId;
      }

      id = R.id.custom_chart_y_unit_tv;
      TextView customChartYUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (customChartYUnitTv == null) {
        break missingId;
      }

      id = R.id.custom_line_chart;
      ELineChart customLineChart = ViewBindings.findChildViewById(rootView, id);
      if (customLineChart == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new CustomBarchartLayoutBinding((ConstraintLayout) rootView, customBarChart,
          customChartXUnitTv, customChartYUnitTv, customLineChart);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
