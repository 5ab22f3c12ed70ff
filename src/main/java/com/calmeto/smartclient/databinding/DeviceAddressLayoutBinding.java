/*
 * Gives typed access to the device_address_layout view tree under a ConstraintLayout root: a
 * CheckBox, an EditText, two ImageViews and two TextViews. inflate inflates without attaching,
 * optionally adds the result to parent, then runs the same bind step a caller can invoke directly.
 * bind resolves each id below the root in a fixed order and builds the binding only when all six
 * are present, so every public field is non-null. Otherwise it throws, naming the first missing
 * id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class DeviceAddressLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox addressCheckBox;

  @NonNull
  public final EditText etInputAddress;

  @NonNull
  public final ImageView ivAddressDecreaseOne;

  @NonNull
  public final ImageView ivAddressIncreaseOne;

  @NonNull
  public final TextView tvAddressCancel;

  @NonNull
  public final TextView tvAddressConfirm;

  private DeviceAddressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox addressCheckBox, @NonNull EditText etInputAddress,
      @NonNull ImageView ivAddressDecreaseOne, @NonNull ImageView ivAddressIncreaseOne,
      @NonNull TextView tvAddressCancel, @NonNull TextView tvAddressConfirm) {
    this.rootView = rootView;
    this.addressCheckBox = addressCheckBox;
    this.etInputAddress = etInputAddress;
    this.ivAddressDecreaseOne = ivAddressDecreaseOne;
    this.ivAddressIncreaseOne = ivAddressIncreaseOne;
    this.tvAddressCancel = tvAddressCancel;
    this.tvAddressConfirm = tvAddressConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the ConstraintLayout itself. parent, when given, only supplies
    // layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.device_address_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceAddressLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // First lookup: if the CheckBox is absent, the error names address_checkBox and no other id
      // is checked.
      id = R.id.address_checkBox;
      CheckBox addressCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (addressCheckBox == null) {
        break missingId;
      }

      id = R.id.et_input_address;
      EditText etInputAddress = ViewBindings.findChildViewById(rootView, id);
      if (etInputAddress == null) {
        break missingId;
      }

      id = R.id.iv_address_decrease_one;
      ImageView ivAddressDecreaseOne = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressDecreaseOne == null) {
        break missingId;
      }

      id = R.id.iv_address_increase_one;
      ImageView ivAddressIncreaseOne = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressIncreaseOne == null) {
        break missingId;
      }

      id = R.id.tv_address_cancel;
      TextView tvAddressCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressCancel == null) {
        break missingId;
      }

      id = R.id.tv_address_confirm;
      TextView tvAddressConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressConfirm == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all lookups, so a tree with a different top view
      // type throws ClassCastException even when every child is present.
      return new DeviceAddressLayoutBinding((ConstraintLayout) rootView, addressCheckBox,
          etInputAddress, ivAddressDecreaseOne, ivAddressIncreaseOne, tvAddressCancel,
          tvAddressConfirm);
    }
    // Reached only through a break. For example, a tree lacking tv_address_confirm but holding the
    // other five views gives a message ending in id/tv_address_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
