/*
 * Holds typed references to the two image buttons and three text views of the title_layout2
 * layout, so callers avoid repeated id lookups. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order and builds the holder only after all five are found. If a
 * child is missing, bind throws an exception that names its resource. getRoot returns the
 * ConstraintLayout root so it can be set as a content view or added as a child.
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

public final class TitleLayout2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton rightIcon2;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final ImageButton titleFinish2;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleText2;

  private TitleLayout2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageButton rightIcon2,
      @NonNull TextView rightText, @NonNull ImageButton titleFinish2, @NonNull TextView titleLeft,
      @NonNull TextView titleText2) {
    this.rootView = rootView;
    this.rightIcon2 = rightIcon2;
    this.rightText = rightText;
    this.titleFinish2 = titleFinish2;
    this.titleLeft = titleLeft;
    this.titleText2 = titleText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params of the parent's type. Attaching is
    // done by hand below, so passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.title_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayout2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves the id of the first missing
    // view for the message below. Views after that one are never searched for.
    missingId: {
      id = R.id.right_icon2;
      ImageButton rightIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon2 == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title_finish2;
      ImageButton titleFinish2 = ViewBindings.findChildViewById(rootView, id);
      if (titleFinish2 == null) {
        break missingId;
      }

      id = R.id.title_left;
      TextView titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_text2;
      TextView titleText2 = ViewBindings.findChildViewById(rootView, id);
      if (titleText2 == null) {
        break missingId;
      }

      return new TitleLayout2Binding((ConstraintLayout) rootView, rightIcon2, rightText,
          titleFinish2, titleLeft, titleText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
