/*
 * Binds the datacontrol view tree to typed references for a RelativeLayout backLay, a ListView and
 * a TextView under a LinearLayout root. Inflation ends in bind, which resolves back_lay,
 * lv_device_ctrl_field and tv_no_record in that order and throws with the first missing ID instead
 * of returning a partial binding.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class DatacontrolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backLay;

  @NonNull
  public final ListView lvDeviceCtrlField;

  @NonNull
  public final TextView tvNoRecord;

  private DatacontrolBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backLay,
      @NonNull ListView lvDeviceCtrlField, @NonNull TextView tvNoRecord) {
    this.rootView = rootView;
    this.backLay = backLay;
    this.lvDeviceCtrlField = lvDeviceCtrlField;
    this.tvNoRecord = tvNoRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatacontrolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatacontrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; a parent given here only
    // contributes layout parameters.
    View root = inflater.inflate(R.layout.datacontrol, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatacontrolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it names the failed view; with
    // back_lay present but lv_device_ctrl_field absent, the message names lv_device_ctrl_field.
    missingId: {
      id = R.id.back_lay;
      RelativeLayout backLay = ViewBindings.findChildViewById(rootView, id);
      if (backLay == null) {
        break missingId;
      }

      id = R.id.lv_device_ctrl_field;
      // The result is cast to ListView on assignment, so a view of another type under this ID
      // throws ClassCastException rather than reaching the break.
      ListView lvDeviceCtrlField = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceCtrlField == null) {
        break missingId;
      }

      id = R.id.tv_no_record;
      TextView tvNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecord == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new DatacontrolBinding((LinearLayout) rootView, backLay, lvDeviceCtrlField,
          tvNoRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
