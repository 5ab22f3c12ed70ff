/*
 * Binds the evaluate_dialog_layout, whose root is a ConstraintLayout, to four children: a title
 * TextView, an EBRatingBar, a sure_tv TextView and a plain View named view1. inflate builds the
 * tree, and bind looks up these four children by ID, throwing on the first one not found.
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
import com.calmeto.smartclient.feedBack.EBRatingBar;

public final class EvaluateDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView evaluateTitle;

  /**
   * The field is typed to the custom EBRatingBar, so the view with ID ratingBar must be that class
   * or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EBRatingBar ratingBar;

  @NonNull
  public final TextView sureTv;

  /**
   * view1 is held as a plain View, so no particular widget type is required for it.
   */
  @NonNull
  public final View view1;

  private EvaluateDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView evaluateTitle, @NonNull EBRatingBar ratingBar, @NonNull TextView sureTv,
      @NonNull View view1) {
    this.rootView = rootView;
    this.evaluateTitle = evaluateTitle;
    this.ratingBar = ratingBar;
    this.sureTv = sureTv;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. When attachToParent is true, the
    // root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.evaluate_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.evaluate_title;
      TextView evaluateTitle = ViewBindings.findChildViewById(rootView, id);
      if (evaluateTitle == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      EBRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.sure_tv;
      TextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // All four children were found at this point. The root must be a ConstraintLayout, or this
      // cast throws.
      return new EvaluateDialogLayoutBinding((ConstraintLayout) rootView, evaluateTitle, ratingBar,
          sureTv, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
