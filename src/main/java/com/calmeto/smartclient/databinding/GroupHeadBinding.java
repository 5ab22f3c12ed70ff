/*
 * Binds the group_head layout: a LinearLayout root holding an ImageView under groupIcon and a
 * TextView under groupto. Both inflate forms end in bind, which checks groupIcon before groupto
 * and throws naming the first one missing, so a returned binding has both views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class GroupHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final TextView groupto;

  private GroupHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView groupIcon,
      @NonNull TextView groupto) {
    this.rootView = rootView;
    this.groupIcon = groupIcon;
    this.groupto = groupto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not parent, comes back; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.group_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupHeadBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks here with id still set, skipping the return and reaching the throw.
    missingId: {
      id = R.id.groupIcon;
      ImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.groupto;
      TextView groupto = ViewBindings.findChildViewById(rootView, id);
      if (groupto == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; rootView must be a LinearLayout for the cast.
      return new GroupHeadBinding((LinearLayout) rootView, groupIcon, groupto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
