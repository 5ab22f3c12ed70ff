/*
 * Binds the link-help layout, whose root is a LinearLayout, to its one required TextView, tvTip3.
 * inflate builds the tree from R.layout.activity_link_help, and bind finds the text view before
 * the private constructor stores both references.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityLinkHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTip3;

  private ActivityLinkHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTip3) {
    this.rootView = rootView;
    this.tvTip3 = tvTip3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching takes LayoutParams from the parent while still
    // returning the layout's own root for bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_link_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tip_3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      return new ActivityLinkHelpBinding((LinearLayout) rootView, tvTip3);
    }
    // Reached only when tv_tip_3 is absent. id still holds that value, and it is expanded to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
