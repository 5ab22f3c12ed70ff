/*
 * Wraps the inflated nibainqilv_item layout, whose root is a LinearLayout, and gives callers
 * typed, non-null references to seventeen of its child views, among them a PieChart from the
 * MPAndroidChart library. Both inflate overloads load the layout and pass its root to bind. bind
 * looks up each child by ID in a fixed order and constructs the binding only when all of them are
 * present. If any lookup finds nothing, the first missing ID is reported through a
 * NullPointerException. No lookup is retried and no partial result is returned.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.github.mikephil.charting.charts.PieChart;

public final class NibainqilvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addar;

  @NonNull
  public final TextView dataParam;

  @NonNull
  public final TextView dayfdltv;

  @NonNull
  public final ImageView devTypeIv;

  @NonNull
  public final TextView nametv;

  /**
   * Bound by ID like the plain widgets, so the view with this ID must be a PieChart for bind to
   * succeed.
   */
  @NonNull
  public final PieChart pieChart1;

  @NonNull
  public final TextView pntv;

  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final TextView simplepowertv;

  @NonNull
  public final TextView sntv;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView totalfdltv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Typed as plain View, so widget-specific calls on it need a cast by the caller.
   */
  @NonNull
  public final View view;

  /**
   * Private so that instances come only from bind, after all seventeen lookups succeeded; every
   * field is final and assigned once.
   */
  private NibainqilvItemBinding(@NonNull LinearLayout rootView, @NonNull TextView addar,
      @NonNull TextView dataParam, @NonNull TextView dayfdltv, @NonNull ImageView devTypeIv,
      @NonNull TextView nametv, @NonNull PieChart pieChart1, @NonNull TextView pntv,
      @NonNull LinearLayout rl, @NonNull TextView simplepowertv, @NonNull TextView sntv,
      @NonNull ImageView status, @NonNull TextView totalfdltv, @NonNull TextView tv,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull View view) {
    this.rootView = rootView;
    this.addar = addar;
    this.dataParam = dataParam;
    this.dayfdltv = dayfdltv;
    this.devTypeIv = devTypeIv;
    this.nametv = nametv;
    this.pieChart1 = pieChart1;
    this.pntv = pntv;
    this.rl = rl;
    this.simplepowertv = simplepowertv;
    this.sntv = sntv;
    this.status = status;
    this.totalfdltv = totalfdltv;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NibainqilvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the row view detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NibainqilvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching so that it returns the row's own root rather
    // than the parent; attaching, when requested, happens by hand on the next lines.
    View root = inflater.inflate(R.layout.nibainqilv_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because the parent is used
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NibainqilvItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // id is set before each lookup so that, on failure, it names the first child not found; for
      // example, if pieChart1 and status are both absent, the five lookups before pieChart1 pass
      // and the message names pieChart1.
      id = R.id.addar;
      TextView addar = ViewBindings.findChildViewById(rootView, id);
      if (addar == null) {
        break missingId;
      }

      id = R.id.data_param;
      TextView dataParam = ViewBindings.findChildViewById(rootView, id);
      if (dataParam == null) {
        break missingId;
      }

      id = R.id.dayfdltv;
      TextView dayfdltv = ViewBindings.findChildViewById(rootView, id);
      if (dayfdltv == null) {
        break missingId;
      }

      id = R.id.dev_type_iv;
      ImageView devTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (devTypeIv == null) {
        break missingId;
      }

      id = R.id.nametv;
      TextView nametv = ViewBindings.findChildViewById(rootView, id);
      if (nametv == null) {
        break missingId;
      }

      id = R.id.pieChart1;
      // findChildViewById returns the type of the local it is assigned to, so a view of another
      // class under this ID throws ClassCastException here instead of yielding null.
      PieChart pieChart1 = ViewBindings.findChildViewById(rootView, id);
      if (pieChart1 == null) {
        break missingId;
      }

      id = R.id.pntv;
      TextView pntv = ViewBindings.findChildViewById(rootView, id);
      if (pntv == null) {
        break missingId;
      }

      id = R.id.rl;
      LinearLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.simplepowertv;
      TextView simplepowertv = ViewBindings.findChildViewById(rootView, id);
      if (simplepowertv == null) {
        break missingId;
      }

      id = R.id.sntv;
      TextView sntv = ViewBindings.findChildViewById(rootView, id);
      if (sntv == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.totalfdltv;
      TextView totalfdltv = ViewBindings.findChildViewById(rootView, id);
      if (totalfdltv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new NibainqilvItemBinding((LinearLayout) rootView, addar, dataParam, dayfdltv,
          devTypeIv, nametv, pieChart1, pntv, rl, simplepowertv, sntv, status, totalfdltv, tv, tv1,
          tv2, tv3, view);
    }
    // Resolves the numeric ID to its resource name so the exception message identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
