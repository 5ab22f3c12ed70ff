/*
 * Binds the topview layout, a RelativeLayout root with seven children found by id. The children
 * are three RelativeLayout containers, one editable text field, one text view and two image views.
 * The inflate overloads create the tree and call bind, which looks up every child in a fixed order
 * before building the holder. The first absent child aborts binding with an exception naming its
 * resource. getRoot returns the root for attaching or setting as content.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class TopviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backLays;

  /**
   * The one editable child: its text can change through user input, unlike the other views held
   * here.
   */
  @NonNull
  public final EditText plantEd;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topLeftview;

  @NonNull
  public final RelativeLayout topRightLay;

  @NonNull
  public final ImageView topRightview;

  @NonNull
  public final RelativeLayout topleftLay;

  private TopviewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout backLays,
      @NonNull EditText plantEd, @NonNull TextView title, @NonNull ImageView topLeftview,
      @NonNull RelativeLayout topRightLay, @NonNull ImageView topRightview,
      @NonNull RelativeLayout topleftLay) {
    this.rootView = rootView;
    this.backLays = backLays;
    this.plantEd = plantEd;
    this.title = title;
    this.topLeftview = topLeftview;
    this.topRightLay = topRightLay;
    this.topRightview = topRightview;
    this.topleftLay = topleftLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's layout_ attributes are not turned into
    // layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added by hand below, which
    // needs parent to be non-null when attaching.
    View root = inflater.inflate(R.layout.topview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopviewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that the error path knows which view failed. For
    // example, if top_leftview is missing, the first three lookups pass, id holds
    // R.id.top_leftview at the break, and the last three views are never searched for.
    missingId: {
      id = R.id.back_lays;
      RelativeLayout backLays = ViewBindings.findChildViewById(rootView, id);
      if (backLays == null) {
        break missingId;
      }

      id = R.id.plant_ed;
      EditText plantEd = ViewBindings.findChildViewById(rootView, id);
      if (plantEd == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_leftview;
      ImageView topLeftview = ViewBindings.findChildViewById(rootView, id);
      if (topLeftview == null) {
        break missingId;
      }

      id = R.id.top_right_lay;
      RelativeLayout topRightLay = ViewBindings.findChildViewById(rootView, id);
      if (topRightLay == null) {
        break missingId;
      }

      id = R.id.top_rightview;
      ImageView topRightview = ViewBindings.findChildViewById(rootView, id);
      if (topRightview == null) {
        break missingId;
      }

      id = R.id.topleft_lay;
      RelativeLayout topleftLay = ViewBindings.findChildViewById(rootView, id);
      if (topleftLay == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seven lookups succeed, so a root of a
      // different type ends in ClassCastException rather than the missing-view message.
      return new TopviewBinding((RelativeLayout) rootView, backLays, plantEd, title, topLeftview,
          topRightLay, topRightview, topleftLay);
    }
    // Reached only by a break. getResourceName converts the recorded id into its resource name, so
    // the exception message shows the name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
