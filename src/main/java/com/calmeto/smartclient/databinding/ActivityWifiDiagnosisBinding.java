/*
 * Binds the activity_wifi_diagnosis layout to typed fields: a ConstraintLayout root holding four
 * ImageViews, one TextView, three LinearLayouts and an included title layout wrapped in its own
 * TitleLayoutBinding. Callers either use inflate, which creates the view tree and hands its root
 * to bind, or call bind on a tree they already have. bind looks up each child in a fixed order and
 * stops at the first one it cannot find, so an instance exists only when all nine children were
 * found. The fields are final and set once in the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityWifiDiagnosisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deviceFirst;

  @NonNull
  public final ImageView deviceLiner;

  @NonNull
  public final ImageView deviceSecond;

  @NonNull
  public final ImageView deviceThird;

  @NonNull
  public final TextView reDiagnosis;

  @NonNull
  public final LinearLayout textFirst;

  @NonNull
  public final LinearLayout textSecond;

  @NonNull
  public final LinearLayout textThird;

  /**
   * Typed as the included layout's binding rather than a plain View, so the views inside the title
   * bar are reached through this object's own fields.
   */
  @NonNull
  public final TitleLayoutBinding titleBar;

  private ActivityWifiDiagnosisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deviceFirst, @NonNull ImageView deviceLiner,
      @NonNull ImageView deviceSecond, @NonNull ImageView deviceThird,
      @NonNull TextView reDiagnosis, @NonNull LinearLayout textFirst,
      @NonNull LinearLayout textSecond, @NonNull LinearLayout textThird,
      @NonNull TitleLayoutBinding titleBar) {
    this.rootView = rootView;
    this.deviceFirst = deviceFirst;
    this.deviceLiner = deviceLiner;
    this.deviceSecond = deviceSecond;
    this.deviceThird = deviceThird;
    this.reDiagnosis = reDiagnosis;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root, which bind needs;
    // the parent, when given, only supplies layout params, and attaching is done by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_wifi_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiDiagnosisBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break on the first null lookup leaves the labelled block with that view's id still in id.
    // For example, if device_first and device_liner are found but device_second is not, id holds
    // R.id.device_second, later views are never searched, and the exception names device_second.
    missingId: {
      id = R.id.device_first;
      ImageView deviceFirst = ViewBindings.findChildViewById(rootView, id);
      if (deviceFirst == null) {
        break missingId;
      }

      id = R.id.device_liner;
      ImageView deviceLiner = ViewBindings.findChildViewById(rootView, id);
      if (deviceLiner == null) {
        break missingId;
      }

      id = R.id.device_second;
      ImageView deviceSecond = ViewBindings.findChildViewById(rootView, id);
      if (deviceSecond == null) {
        break missingId;
      }

      id = R.id.device_third;
      ImageView deviceThird = ViewBindings.findChildViewById(rootView, id);
      if (deviceThird == null) {
        break missingId;
      }

      id = R.id.re_diagnosis;
      TextView reDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (reDiagnosis == null) {
        break missingId;
      }

      id = R.id.text_first;
      LinearLayout textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_second;
      LinearLayout textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_third;
      LinearLayout textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title bar is an included layout, so it is looked up as a plain View and its own
      // binding is built from it next.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Any exception thrown by TitleLayoutBinding.bind propagates from here, not through the
      // missing-id path below.
      TitleLayoutBinding binding_titleBar = TitleLayoutBinding.bind(titleBar);

      // The cast requires the tree's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityWifiDiagnosisBinding((ConstraintLayout) rootView, deviceFirst,
          deviceLiner, deviceSecond, deviceThird, reDiagnosis, textFirst, textSecond, textThird,
          binding_titleBar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
