/*
 * Wraps the single-field device control screen's view tree and exposes nine of its child views as
 * non-null fields. Callers can inflate the layout, optionally adding it to a parent, or hand an
 * already inflated root to bind. Both paths end in bind, which looks up every child by id. It
 * either returns a fully populated instance or throws on the first child it cannot find.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityDeviceCtrlSingleFieldBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns the same LinearLayout the
   * children were found under.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etFieldHintValue;

  @NonNull
  public final EditText etFieldValue;

  @NonNull
  public final ListView lvEnumFieldVals;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvFieldName;

  @NonNull
  public final TextView tvFieldUnit;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsTag;

  /**
   * Private, so every instance comes out of bind with each field already checked against null.
   */
  private ActivityDeviceCtrlSingleFieldBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etFieldHintValue, @NonNull EditText etFieldValue,
      @NonNull ListView lvEnumFieldVals, @NonNull RelativeLayout rlBack,
      @NonNull TextView tvFieldName, @NonNull TextView tvFieldUnit, @NonNull TextView tvSet,
      @NonNull TextView tvTips, @NonNull TextView tvTipsTag) {
    this.rootView = rootView;
    this.etFieldHintValue = etFieldHintValue;
    this.etFieldValue = etFieldValue;
    this.lvEnumFieldVals = lvEnumFieldVals;
    this.rlBack = rlBack;
    this.tvFieldName = tvFieldName;
    this.tvFieldUnit = tvFieldUnit;
    this.tvSet = tvSet;
    this.tvTips = tvTips;
    this.tvTipsTag = tvTipsTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceCtrlSingleFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout attributes take effect only once something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceCtrlSingleFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told false so that attaching happens in the next step, and only when
    // asked; a non-null parent still supplies layout params to the new root.
    View root = inflater.inflate(R.layout.activity_device_ctrl_single_field, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceCtrlSingleFieldBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      // Lookups run in field order, so only the first absent id is reported: if both tv_set and
      // tv_tips are absent, the message names tv_set.
      id = R.id.et_field_hint_value;
      TextView etFieldHintValue = ViewBindings.findChildViewById(rootView, id);
      if (etFieldHintValue == null) {
        break missingId;
      }

      id = R.id.et_field_value;
      EditText etFieldValue = ViewBindings.findChildViewById(rootView, id);
      if (etFieldValue == null) {
        break missingId;
      }

      id = R.id.lv_enum_field_vals;
      ListView lvEnumFieldVals = ViewBindings.findChildViewById(rootView, id);
      if (lvEnumFieldVals == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tv_field_name;
      TextView tvFieldName = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldName == null) {
        break missingId;
      }

      id = R.id.tv_field_unit;
      TextView tvFieldUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldUnit == null) {
        break missingId;
      }

      id = R.id.tv_set;
      TextView tvSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tips_tag;
      TextView tvTipsTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTag == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; a root of another type fails here
      // with a ClassCastException rather than the missing-view message.
      return new ActivityDeviceCtrlSingleFieldBinding((LinearLayout) rootView, etFieldHintValue,
          etFieldValue, lvEnumFieldVals, rlBack, tvFieldName, tvFieldUnit, tvSet, tvTips,
          tvTipsTag);
    }
    // Reached only through a break, so id still holds the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name, e.g. "com.calmeto.smartclient:id/tv_set", makes the failing layout easy to
    // find.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
