/*
 * Binds the edplantinfo_main layout to twelve typed child views plus its LinearLayout root.
 * inflate turns the layout resource into a view tree and hands the root to bind. bind looks up
 * each child by ID under that root and passes them all to the private constructor in one call.
 * Because only bind reaches the constructor, a binding exists only when every listed child was
 * found, and callers read the public final fields directly.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class EdplantinfoMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backlay;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final LinearLayout editAddressLayout;

  @NonNull
  public final RelativeLayout editDeviceAliasLayout;

  @NonNull
  public final EditText editPower;

  @NonNull
  public final LinearLayout editPowerLayout;

  @NonNull
  public final Button editSave;

  @NonNull
  public final EditText edtext;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final Button surebtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMoneySelect;

  /**
   * Argument order must match the call at the end of bind. Several parameters share a type (three
   * EditText, three LinearLayout, two Button, two TextView), so a swapped pair would still
   * compile.
   */
  private EdplantinfoMainBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backlay,
      @NonNull EditText editAddress, @NonNull LinearLayout editAddressLayout,
      @NonNull RelativeLayout editDeviceAliasLayout, @NonNull EditText editPower,
      @NonNull LinearLayout editPowerLayout, @NonNull Button editSave, @NonNull EditText edtext,
      @NonNull LinearLayout layoutEdit, @NonNull Button surebtn, @NonNull TextView title,
      @NonNull TextView tvMoneySelect) {
    this.rootView = rootView;
    this.backlay = backlay;
    this.editAddress = editAddress;
    this.editAddressLayout = editAddressLayout;
    this.editDeviceAliasLayout = editDeviceAliasLayout;
    this.editPower = editPower;
    this.editPowerLayout = editPowerLayout;
    this.editSave = editSave;
    this.edtext = edtext;
    this.layoutEdit = layoutEdit;
    this.surebtn = surebtn;
    this.title = title;
    this.tvMoneySelect = tvMoneySelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdplantinfoMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no container to produce
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdplantinfoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps attaching a separate step that runs only
    // on request. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.edplantinfo_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdplantinfoMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before it runs, so after a break id names the missing child. For
    // example, if backlay is found but edit_address is missing, id is edit_address and the message
    // reports that resource name.
    missingId: {
      id = R.id.backlay;
      RelativeLayout backlay = ViewBindings.findChildViewById(rootView, id);
      if (backlay == null) {
        break missingId;
      }

      id = R.id.edit_address;
      EditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_address_layout;
      LinearLayout editAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (editAddressLayout == null) {
        break missingId;
      }

      id = R.id.edit_device_alias_layout;
      RelativeLayout editDeviceAliasLayout = ViewBindings.findChildViewById(rootView, id);
      if (editDeviceAliasLayout == null) {
        break missingId;
      }

      id = R.id.edit_power;
      EditText editPower = ViewBindings.findChildViewById(rootView, id);
      if (editPower == null) {
        break missingId;
      }

      id = R.id.edit_power_layout;
      LinearLayout editPowerLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPowerLayout == null) {
        break missingId;
      }

      id = R.id.edit_save;
      Button editSave = ViewBindings.findChildViewById(rootView, id);
      if (editSave == null) {
        break missingId;
      }

      id = R.id.edtext;
      EditText edtext = ViewBindings.findChildViewById(rootView, id);
      if (edtext == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.surebtn;
      Button surebtn = ViewBindings.findChildViewById(rootView, id);
      if (surebtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_money_select;
      TextView tvMoneySelect = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneySelect == null) {
        break missingId;
      }

      // This is reached only after all twelve lookups succeed. The cast requires the inflated root
      // to be a LinearLayout.
      return new EdplantinfoMainBinding((LinearLayout) rootView, backlay, editAddress,
          editAddressLayout, editDeviceAliasLayout, editPower, editPowerLayout, editSave, edtext,
          layoutEdit, surebtn, title, tvMoneySelect);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
