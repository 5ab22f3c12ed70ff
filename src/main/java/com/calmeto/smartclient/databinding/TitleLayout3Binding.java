/*
 * Binds the title_layout3 layout: two image buttons and three text views, found by id under a
 * ConstraintLayout root. The inflate overloads build the view tree and pass it to bind. bind
 * resolves each child in turn and constructs the immutable holder only when none is missing. The
 * fields are final and assigned once in the private constructor, so a binding always points at one
 * inflated tree.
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

public final class TitleLayout3Binding implements ViewBinding {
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

  private TitleLayout3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageButton rightIcon,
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
  public static TitleLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching. The caller is left to
    // add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true, the root is added
    // below with addView, and that call needs parent to be non-null.
    View root = inflater.inflate(R.layout.title_layout3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayout3Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the failing resource. For example, if title_finish is missing, right_icon and
    // right_text are found, the third check breaks, and the message names title_finish.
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

      // The root is cast only after every child is found, so a root of the wrong type fails here
      // with ClassCastException instead of the missing-view error.
      return new TitleLayout3Binding((ConstraintLayout) rootView, rightIcon, rightText,
          titleFinish, titleLeft, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
