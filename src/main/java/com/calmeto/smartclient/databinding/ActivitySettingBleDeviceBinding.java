/*
 * Wraps the BLE device settings layout: a RecyclerView, three Buttons, several TextViews, an
 * EditText, two containers and a nested title-bar binding. inflate creates the layout and hands
 * its root to bind, or callers bind an existing root directly. bind resolves twelve children in a
 * fixed order; the title bar is found as a container and wrapped by TitleLayoutBinding.bind before
 * the last lookup. The first absent view stops the walk with a NullPointerException naming it, so
 * every field of a built instance is non-null.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivitySettingBleDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clValueEditTextBox;

  @NonNull
  public final Button deviceRecyRead;

  @NonNull
  public final TextView deviceRecyTitle;

  @NonNull
  public final TextView deviceRecyValue;

  /**
   * A TextView, not an EditText, as the lookup in bind fixes it.
   */
  @NonNull
  public final TextView etFieldHintValue;

  @NonNull
  public final EditText etFieldValue;

  @NonNull
  public final Button issued;

  @NonNull
  public final Button read;

  @NonNull
  public final LinearLayout readValueBox;

  @NonNull
  public final RecyclerView settingDeviceRecy;

  /**
   * Nested binding; the title bar's own views are reached through its fields rather than from this
   * class.
   */
  @NonNull
  public final TitleLayoutBinding titleBar;

  @NonNull
  public final TextView tvFieldUnit;

  /**
   * Receives twelve checked views plus the root; bind is its only caller.
   */
  private ActivitySettingBleDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clValueEditTextBox, @NonNull Button deviceRecyRead,
      @NonNull TextView deviceRecyTitle, @NonNull TextView deviceRecyValue,
      @NonNull TextView etFieldHintValue, @NonNull EditText etFieldValue, @NonNull Button issued,
      @NonNull Button read, @NonNull LinearLayout readValueBox,
      @NonNull RecyclerView settingDeviceRecy, @NonNull TitleLayoutBinding titleBar,
      @NonNull TextView tvFieldUnit) {
    this.rootView = rootView;
    this.clValueEditTextBox = clValueEditTextBox;
    this.deviceRecyRead = deviceRecyRead;
    this.deviceRecyTitle = deviceRecyTitle;
    this.deviceRecyValue = deviceRecyValue;
    this.etFieldHintValue = etFieldHintValue;
    this.etFieldValue = etFieldValue;
    this.issued = issued;
    this.read = read;
    this.readValueBox = readValueBox;
    this.settingDeviceRecy = settingDeviceRecy;
    this.titleBar = titleBar;
    this.tvFieldUnit = tvFieldUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root bind expects; attaching
    // through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_ble_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBleDeviceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cl_value_editText_box;
      ConstraintLayout clValueEditTextBox = ViewBindings.findChildViewById(rootView, id);
      if (clValueEditTextBox == null) {
        break missingId;
      }

      id = R.id.device_recy_read;
      Button deviceRecyRead = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyRead == null) {
        break missingId;
      }

      id = R.id.device_recy_title;
      TextView deviceRecyTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyTitle == null) {
        break missingId;
      }

      id = R.id.device_recy_value;
      TextView deviceRecyValue = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyValue == null) {
        break missingId;
      }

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

      id = R.id.issued;
      Button issued = ViewBindings.findChildViewById(rootView, id);
      if (issued == null) {
        break missingId;
      }

      id = R.id.read;
      Button read = ViewBindings.findChildViewById(rootView, id);
      if (read == null) {
        break missingId;
      }

      id = R.id.read_value_box;
      LinearLayout readValueBox = ViewBindings.findChildViewById(rootView, id);
      if (readValueBox == null) {
        break missingId;
      }

      id = R.id.setting_device_recy;
      RecyclerView settingDeviceRecy = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceRecy == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Fetched as a plain View so only the container's presence is checked;
      // TitleLayoutBinding.bind on the next line treats it as the nested layout's root.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is built before tv_field_unit is looked up; if that last view is
      // missing, this binding is dropped along with the rest and the exception names
      // tv_field_unit.
      TitleLayoutBinding binding_titleBar = TitleLayoutBinding.bind(titleBar);

      id = R.id.tv_field_unit;
      TextView tvFieldUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldUnit == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, otherwise ClassCastException.
      return new ActivitySettingBleDeviceBinding((ConstraintLayout) rootView, clValueEditTextBox,
          deviceRecyRead, deviceRecyTitle, deviceRecyValue, etFieldHintValue, etFieldValue, issued,
          read, readValueBox, settingDeviceRecy, binding_titleBar, tvFieldUnit);
    }
    // id holds the last id set before the break, for example R.id.read if the read Button was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
