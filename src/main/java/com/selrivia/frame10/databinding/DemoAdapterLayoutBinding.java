/*
 * Exposes the ConstraintLayout root of demo_adapter_layout and its four required children, three
 * TextViews and one RoundImage, as final fields. inflate delegates to bind, which finds each child
 * by id and only then calls the private constructor, so a returned binding never holds a null
 * field. The one-argument inflate passes a null parent and does not attach, which leaves layout
 * params to whoever adds the root later.
 */
package com.selrivia.frame10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivia.frame10.R;
import com.selrivia.frame10.design.RoundImage;

/**
 * A view binding for the demo_adapter_layout.xml layout file.
 */
public final class DemoAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView focusPressText;

  @NonNull
  public final RoundImage roundImage;

  @NonNull
  public final TextView secondTitleContent;

  @NonNull
  public final TextView titleContent;

  private DemoAdapterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView focusPressText, @NonNull RoundImage roundImage,
      @NonNull TextView secondTitleContent, @NonNull TextView titleContent) {
    this.rootView = rootView;
    this.focusPressText = focusPressText;
    this.roundImage = roundImage;
    this.secondTitleContent = secondTitleContent;
    this.titleContent = titleContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false here so the call returns the inflated layout root rather than the
    // parent. attachToParent is honoured by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.demo_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoAdapterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run focus_press_text, round_image, second_title_content, title_content. On the first
    // null, the break skips the constructor, and id still names that view for the error message.
    missingId: {
      id = R.id.focus_press_text;
      TextView focusPressText = ViewBindings.findChildViewById(rootView, id);
      if (focusPressText == null) {
        break missingId;
      }

      id = R.id.round_image;
      RoundImage roundImage = ViewBindings.findChildViewById(rootView, id);
      if (roundImage == null) {
        break missingId;
      }

      id = R.id.second_title_content;
      TextView secondTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (secondTitleContent == null) {
        break missingId;
      }

      id = R.id.title_content;
      TextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new DemoAdapterLayoutBinding((ConstraintLayout) rootView, focusPressText, roundImage,
          secondTitleContent, titleContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
