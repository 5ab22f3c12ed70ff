/*
 * Gives typed access to the title_layout layout's root and five children: two image buttons and
 * three text views. inflate builds the tree from the layout resource and may attach it to a
 * parent, then delegates to bind. bind finds the children by id, stops at the first absent one,
 * and reports it by resource name. Every public view field is final and non-null once construction
 * succeeds.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class TitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton rightIcon;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final ImageButton titleFinish;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleText;

  private TitleLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton rightIcon,
      @NonNull TextView rightText, @NonNull ImageButton titleFinish, @NonNull TextView titleLeft,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
    this.titleFinish = titleFinish;
    this.titleLeft = titleLeft;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attaching happens separately below, so a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is updated before each one, so after a break it names
    // exactly the view that was not found.
    missingId: {
      id = R.id.right_icon;
      ImageButton rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title_finish;
      ImageButton titleFinish = ViewBindings.findChildViewById(rootView, id);
      if (titleFinish == null) {
        break missingId;
      }

      id = R.id.title_left;
      TextView titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TitleLayoutBinding((ConstraintLayout) rootView, rightIcon, rightText, titleFinish,
          titleLeft, titleText);
    }
    // getResourceName turns the numeric id left by the failed step into a readable resource name.
    // For example, a missing title_text gives a message ending in id/title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
