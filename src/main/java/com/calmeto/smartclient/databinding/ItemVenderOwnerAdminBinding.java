/*
 * Binds the R.layout.item_vender_owner_admin row: a RelativeLayout root with a CheckBox, two
 * ImageViews and four TextViews. inflate creates the tree and passes it to bind, which looks up
 * the seven children by id in a fixed order and stops at the first one missing, throwing
 * NullPointerException with its resource name. The private constructor stores them all in final
 * fields, so an instance holds every view.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ItemVenderOwnerAdminBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup for this id is typed as CheckBox, so a view of another type under
   * R.id.cb_select_status makes bind throw ClassCastException.
   */
  @NonNull
  public final CheckBox cbSelectStatus;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  /**
   * Held as a TextView despite its name; the view under R.id.view1 must be a TextView.
   */
  @NonNull
  public final TextView view1;

  private ItemVenderOwnerAdminBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbSelectStatus, @NonNull ImageView ivPhoto, @NonNull ImageView ivStatus,
      @NonNull TextView tvGroupName, @NonNull TextView tvName, @NonNull TextView tvType,
      @NonNull TextView view1) {
    this.rootView = rootView;
    this.cbSelectStatus = cbSelectStatus;
    this.ivPhoto = ivPhoto;
    this.ivStatus = ivStatus;
    this.tvGroupName = tvGroupName;
    this.tvName = tvName;
    this.tvType = tvType;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVenderOwnerAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVenderOwnerAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the row itself is returned and the parent only supplies layout
    // params; addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vender_owner_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVenderOwnerAdminBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every step sets id before searching, so a break leaves it naming the first missing view and
    // the rest are skipped, e.g. a missing iv_photo stops the search before iv_status.
    missingId: {
      id = R.id.cb_select_status;
      CheckBox cbSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectStatus == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view1;
      TextView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException after all
      // seven lookups succeed.
      return new ItemVenderOwnerAdminBinding((RelativeLayout) rootView, cbSelectStatus, ivPhoto,
          ivStatus, tvGroupName, tvName, tvType, view1);
    }
    // Converts the numeric id into a package:type/entry name such as
    // com.calmeto.smartclient:id/tv_group_name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
