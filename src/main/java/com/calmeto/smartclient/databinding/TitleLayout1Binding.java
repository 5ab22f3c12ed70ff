/*
 * Exposes the title_layout1 resource as typed views under a ConstraintLayout root: two
 * ImageButtons (rightIcon and titleFinish) and three TextViews (rightText, titleLeft and
 * titleText). inflate builds the tree, and bind looks up the five ids in order, returning an
 * instance only if all five exist.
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

public final class TitleLayout1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * rightIcon and titleFinish are ImageButtons, so the views with those ids must be ImageButtons
   * or subclasses, or bind throws ClassCastException.
   */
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

  /**
   * Private and assignment-only; bind is the only path to an instance, and it sets every field.
   */
  private TitleLayout1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageButton rightIcon,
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
  public static TitleLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it shape the layout params, while adding the root as a child is left to
    // the lines below.
    View root = inflater.inflate(R.layout.title_layout1, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayout1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Order: right_icon, right_text, title_finish, title_left, title_text. The first absent id
      // ends the block.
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

      // The cast fails unless the root is a ConstraintLayout.
      return new TitleLayout1Binding((ConstraintLayout) rootView, rightIcon, rightText,
          titleFinish, titleLeft, titleText);
    }
    // If only title_left and title_text are absent, the message names title_left, and title_text
    // is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
