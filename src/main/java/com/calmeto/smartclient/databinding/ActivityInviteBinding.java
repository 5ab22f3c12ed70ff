/*
 * Holds typed references to the views of the invite form layout, so callers avoid repeated id
 * lookups. inflate turns R.layout.activity_invite into a view tree and hands it to bind. bind
 * looks up each required child by id in a fixed order and wraps the included title bar in its own
 * CommonActionBarLayoutBinding. Only after every lookup succeeds does it call the private
 * constructor, which stores final references that are set once.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityInviteBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to ConstraintLayout, so a layout with
   * a different root type fails with ClassCastException instead of a missing-id error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText invCauseEt;

  @NonNull
  public final EditText invCompanyAddressEt;

  @NonNull
  public final EditText invCompanyNameEt;

  @NonNull
  public final EditText invContactNumberEt;

  @NonNull
  public final EditText invEmailAddressEt;

  @NonNull
  public final EditText invNameEt;

  @NonNull
  public final CheckBox policyCb;

  @NonNull
  public final LinearLayout policyLayout;

  @NonNull
  public final TextView policyTv;

  /**
   * This is a nested binding, not a raw view. bind passes the found view to
   * CommonActionBarLayoutBinding.bind, so the title bar's children are reached through this field.
   */
  @NonNull
  public final CommonActionBarLayoutBinding regLayoutTitle;

  @NonNull
  public final TextView regRegisteBtn;

  private ActivityInviteBinding(@NonNull ConstraintLayout rootView, @NonNull EditText invCauseEt,
      @NonNull EditText invCompanyAddressEt, @NonNull EditText invCompanyNameEt,
      @NonNull EditText invContactNumberEt, @NonNull EditText invEmailAddressEt,
      @NonNull EditText invNameEt, @NonNull CheckBox policyCb, @NonNull LinearLayout policyLayout,
      @NonNull TextView policyTv, @NonNull CommonActionBarLayoutBinding regLayoutTitle,
      @NonNull TextView regRegisteBtn) {
    this.rootView = rootView;
    this.invCauseEt = invCauseEt;
    this.invCompanyAddressEt = invCompanyAddressEt;
    this.invCompanyNameEt = invCompanyNameEt;
    this.invContactNumberEt = invContactNumberEt;
    this.invEmailAddressEt = invEmailAddressEt;
    this.invNameEt = invNameEt;
    this.policyCb = policyCb;
    this.policyLayout = policyLayout;
    this.policyTv = policyTv;
    this.regLayoutTitle = regLayoutTitle;
    this.regRegisteBtn = regRegisteBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams from the parent
    // while still returning the layout root for bind. Attaching is done by hand next, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id that was not found.
    int id;
    // A failed lookup breaks out of this block, which leads to the exception below. Full success
    // returns from inside the block.
    missingId: {
      id = R.id.inv_cause_et;
      // Lookups run in this order, so when several views are missing only the first one in the
      // sequence is reported.
      EditText invCauseEt = ViewBindings.findChildViewById(rootView, id);
      if (invCauseEt == null) {
        break missingId;
      }

      id = R.id.inv_company_address_et;
      EditText invCompanyAddressEt = ViewBindings.findChildViewById(rootView, id);
      if (invCompanyAddressEt == null) {
        break missingId;
      }

      id = R.id.inv_company_name_et;
      EditText invCompanyNameEt = ViewBindings.findChildViewById(rootView, id);
      if (invCompanyNameEt == null) {
        break missingId;
      }

      id = R.id.inv_contact_number_et;
      EditText invContactNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (invContactNumberEt == null) {
        break missingId;
      }

      id = R.id.inv_email_address_et;
      EditText invEmailAddressEt = ViewBindings.findChildViewById(rootView, id);
      if (invEmailAddressEt == null) {
        break missingId;
      }

      id = R.id.inv_name_et;
      EditText invNameEt = ViewBindings.findChildViewById(rootView, id);
      if (invNameEt == null) {
        break missingId;
      }

      id = R.id.policy_cb;
      CheckBox policyCb = ViewBindings.findChildViewById(rootView, id);
      if (policyCb == null) {
        break missingId;
      }

      id = R.id.policy_layout;
      LinearLayout policyLayout = ViewBindings.findChildViewById(rootView, id);
      if (policyLayout == null) {
        break missingId;
      }

      id = R.id.policy_tv;
      TextView policyTv = ViewBindings.findChildViewById(rootView, id);
      if (policyTv == null) {
        break missingId;
      }

      id = R.id.reg_layout_title;
      View regLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (regLayoutTitle == null) {
        break missingId;
      }
      // Presence is checked first. The found view is then wrapped by
      // CommonActionBarLayoutBinding.bind before the remaining lookups continue.
      CommonActionBarLayoutBinding binding_regLayoutTitle = CommonActionBarLayoutBinding.bind(regLayoutTitle);

      id = R.id.reg_registe_btn;
      TextView regRegisteBtn = ViewBindings.findChildViewById(rootView, id);
      if (regRegisteBtn == null) {
        break missingId;
      }

      return new ActivityInviteBinding((ConstraintLayout) rootView, invCauseEt,
          invCompanyAddressEt, invCompanyNameEt, invContactNumberEt, invEmailAddressEt, invNameEt,
          policyCb, policyLayout, policyTv, binding_regLayoutTitle, regRegisteBtn);
    }
    // getResourceName expands the numeric id to its full resource name. For example, a missing
    // inv_name_et gives a name ending in id/inv_name_et. The local variable shares the label's
    // name, but labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
