/*
 * Binds the fragment_device_message layout by finding nine text views under a LinearLayout root
 * and exposing them as final fields. Both inflate overloads inflate without attaching, add the
 * root to the parent only when asked, and then delegate to bind. bind looks up each text view in
 * the order the fields are declared, and the first missing ID ends the search with a
 * NullPointerException carrying that ID's resource name. The constructor takes the views in that
 * same order, so adding a view means updating the field list, the lookup sequence and the
 * constructor call together.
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

public final class FragmentDeviceMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brand;

  @NonNull
  public final TextView projectAddress;

  @NonNull
  public final TextView projectBrand;

  @NonNull
  public final TextView projectGroup;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView projectNum;

  @NonNull
  public final TextView projectProject;

  @NonNull
  public final TextView sheBeiSn;

  @NonNull
  public final TextView xinHao;

  private FragmentDeviceMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView brand,
      @NonNull TextView projectAddress, @NonNull TextView projectBrand,
      @NonNull TextView projectGroup, @NonNull TextView projectName, @NonNull TextView projectNum,
      @NonNull TextView projectProject, @NonNull TextView sheBeiSn, @NonNull TextView xinHao) {
    this.rootView = rootView;
    this.brand = brand;
    this.projectAddress = projectAddress;
    this.projectBrand = projectBrand;
    this.projectGroup = projectGroup;
    this.projectName = projectName;
    this.projectNum = projectNum;
    this.projectProject = projectProject;
    this.sheBeiSn = sheBeiSn;
    this.xinHao = xinHao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attaching, and attaching happens only via addView;
    // with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_device_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceMessageBinding bind(@NonNull View rootView) {
    int id;
    // With nine sequential lookups, a failure at any step skips the rest; if project_group were
    // missing, for instance, brand, project_address and project_brand would already be found and
    // id would equal R.id.project_group.
    missingId: {
      id = R.id.brand;
      // Each result is cast to TextView on assignment, so a view with a matching ID but a
      // different class throws ClassCastException rather than being reported as missing.
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.project_address;
      TextView projectAddress = ViewBindings.findChildViewById(rootView, id);
      if (projectAddress == null) {
        break missingId;
      }

      id = R.id.project_brand;
      TextView projectBrand = ViewBindings.findChildViewById(rootView, id);
      if (projectBrand == null) {
        break missingId;
      }

      id = R.id.project_group;
      TextView projectGroup = ViewBindings.findChildViewById(rootView, id);
      if (projectGroup == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.project_num;
      TextView projectNum = ViewBindings.findChildViewById(rootView, id);
      if (projectNum == null) {
        break missingId;
      }

      id = R.id.project_project;
      TextView projectProject = ViewBindings.findChildViewById(rootView, id);
      if (projectProject == null) {
        break missingId;
      }

      id = R.id.she_bei_sn;
      TextView sheBeiSn = ViewBindings.findChildViewById(rootView, id);
      if (sheBeiSn == null) {
        break missingId;
      }

      id = R.id.xin_hao;
      TextView xinHao = ViewBindings.findChildViewById(rootView, id);
      if (xinHao == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, because several
      // parameters share the TextView type and a swap would still compile.
      return new FragmentDeviceMessageBinding((LinearLayout) rootView, brand, projectAddress,
          projectBrand, projectGroup, projectName, projectNum, projectProject, sheBeiSn, xinHao);
    }
    // This runs only after a break, so the message always names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
