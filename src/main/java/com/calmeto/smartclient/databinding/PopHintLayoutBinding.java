/*
 * Wraps the pop_hint_layout layout, whose root is a ConstraintLayout, by resolving three required
 * children into final fields. Both inflate overloads end in bind, which checks the children in a
 * fixed order, builds the binding only when all three are present, and otherwise throws naming the
 * first missing ID.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class PopHintLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by ID, distinct from the ConstraintLayout root returned by getRoot.
   */
  @NonNull
  public final LinearLayout llAllPopup;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private PopHintLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAllPopup, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llAllPopup = llAllPopup;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root; attaching, when requested, requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.pop_hint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHintLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves the missing child's ID for the message.
    missingId: {
      id = R.id.ll_all_popup;
      LinearLayout llAllPopup = ViewBindings.findChildViewById(rootView, id);
      if (llAllPopup == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PopHintLayoutBinding((ConstraintLayout) rootView, llAllPopup, tvContent, tvTitle);
    }
    // Example: with tv_title absent, the message names com.calmeto.smartclient:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
