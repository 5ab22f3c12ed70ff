/*
 * Binds the parameters_item layout, a ConstraintLayout root with a CheckBox, an ImageView and a
 * TextView located by id. bind looks them up in the order checkbox, icon, name and builds the
 * instance only when all three exist; otherwise it throws a NullPointerException naming the first
 * missing id. The root is exposed twice, through getRoot and as parameterItem, which hold the same
 * object.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ParametersItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbParameter;

  @NonNull
  public final ImageView ivParameterIcon;

  /**
   * Same object as rootView: bind assigns the cast root here rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout parameterItem;

  @NonNull
  public final TextView tvParameterName;

  private ParametersItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbParameter,
      @NonNull ImageView ivParameterIcon, @NonNull ConstraintLayout parameterItem,
      @NonNull TextView tvParameterName) {
    this.rootView = rootView;
    this.cbParameter = cbParameter;
    this.ivParameterIcon = ivParameterIcon;
    this.parameterItem = parameterItem;
    this.tvParameterName = tvParameterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParametersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParametersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.parameters_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParametersItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cb_parameter;
      CheckBox cbParameter = ViewBindings.findChildViewById(rootView, id);
      if (cbParameter == null) {
        break missingId;
      }

      // If the checkbox was found but this icon is not, id holds iv_parameter_icon when the block
      // is left, and that name goes into the message.
      id = R.id.iv_parameter_icon;
      ImageView ivParameterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivParameterIcon == null) {
        break missingId;
      }

      // No lookup is needed because the root itself fills this field; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the name lookup runs.
      ConstraintLayout parameterItem = (ConstraintLayout) rootView;

      id = R.id.tv_parameter_name;
      TextView tvParameterName = ViewBindings.findChildViewById(rootView, id);
      if (tvParameterName == null) {
        break missingId;
      }

      return new ParametersItemBinding((ConstraintLayout) rootView, cbParameter, ivParameterIcon,
          parameterItem, tvParameterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
