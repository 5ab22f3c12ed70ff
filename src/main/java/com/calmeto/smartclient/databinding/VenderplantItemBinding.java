/*
 * Wraps one inflated venderplant_item layout, whose root is a ConstraintLayout, and hands out
 * typed references to its fifteen identified children: thirteen TextViews and two ImageViews.
 * Either inflate overload creates the view tree and passes it to bind. bind looks up every child
 * by id once and builds the binding only when all of them are present. bind can also be called
 * directly on a view already inflated from the same layout. The references are fixed at
 * construction, so a binding stays tied to that one view tree.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class VenderplantItemBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns the same
   * ConstraintLayout that bind cast from its argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fullTime;

  @NonNull
  public final TextView fullTimeTitleTv;

  @NonNull
  public final TextView installTime;

  @NonNull
  public final TextView installTimeTitleTv;

  @NonNull
  public final TextView plantNameTv;

  @NonNull
  public final ImageView plantview;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView todayFdl;

  @NonNull
  public final TextView todayFdlTitleTv;

  @NonNull
  public final TextView todayIncomeTitleTv;

  @NonNull
  public final TextView todayPower;

  @NonNull
  public final TextView todayPowerTitleTv;

  @NonNull
  public final TextView todaySy;

  @NonNull
  public final TextView totalEnergy;

  @NonNull
  public final TextView totalEnergyTitleTv;

  /**
   * Private, so instances come only from bind after every child has been found, and no field of a
   * finished binding is ever null.
   */
  private VenderplantItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fullTime,
      @NonNull TextView fullTimeTitleTv, @NonNull TextView installTime,
      @NonNull TextView installTimeTitleTv, @NonNull TextView plantNameTv,
      @NonNull ImageView plantview, @NonNull ImageView status, @NonNull TextView todayFdl,
      @NonNull TextView todayFdlTitleTv, @NonNull TextView todayIncomeTitleTv,
      @NonNull TextView todayPower, @NonNull TextView todayPowerTitleTv,
      @NonNull TextView todaySy, @NonNull TextView totalEnergy,
      @NonNull TextView totalEnergyTitleTv) {
    this.rootView = rootView;
    this.fullTime = fullTime;
    this.fullTimeTitleTv = fullTimeTitleTv;
    this.installTime = installTime;
    this.installTimeTitleTv = installTimeTitleTv;
    this.plantNameTv = plantNameTv;
    this.plantview = plantview;
    this.status = status;
    this.todayFdl = todayFdl;
    this.todayFdlTitleTv = todayFdlTitleTv;
    this.todayIncomeTitleTv = todayIncomeTitleTv;
    this.todayPower = todayPower;
    this.todayPowerTitleTv = todayPowerTitleTv;
    this.todaySy = todaySy;
    this.totalEnergy = totalEnergy;
    this.totalEnergyTitleTv = totalEnergyTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenderplantItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root from a container's
    // LayoutParams type, so the root keeps none until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenderplantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns this layout's own root rather than the
    // parent, and bind receives the right view. Passing parent still lets the root's layout params
    // be built for that parent. When attachToParent is true the root is added with addView
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.venderplant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenderplantItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first missing
    // view in this order. Example: full_time and full_time_title_tv are found but install_time is
    // absent, so id is R.id.install_time and none of the later lookups run.
    missingId: {
      id = R.id.full_time;
      TextView fullTime = ViewBindings.findChildViewById(rootView, id);
      if (fullTime == null) {
        break missingId;
      }

      id = R.id.full_time_title_tv;
      TextView fullTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fullTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.install_time;
      TextView installTime = ViewBindings.findChildViewById(rootView, id);
      if (installTime == null) {
        break missingId;
      }

      id = R.id.install_time_title_tv;
      TextView installTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (installTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.plant_name_tv;
      TextView plantNameTv = ViewBindings.findChildViewById(rootView, id);
      if (plantNameTv == null) {
        break missingId;
      }

      id = R.id.plantview;
      ImageView plantview = ViewBindings.findChildViewById(rootView, id);
      if (plantview == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.today_fdl;
      TextView todayFdl = ViewBindings.findChildViewById(rootView, id);
      if (todayFdl == null) {
        break missingId;
      }

      id = R.id.today_fdl_title_tv;
      TextView todayFdlTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (todayFdlTitleTv == null) {
        break missingId;
      }

      id = R.id.today_income_title_tv;
      TextView todayIncomeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (todayIncomeTitleTv == null) {
        break missingId;
      }

      id = R.id.today_power;
      TextView todayPower = ViewBindings.findChildViewById(rootView, id);
      if (todayPower == null) {
        break missingId;
      }

      id = R.id.today_power_title_tv;
      TextView todayPowerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (todayPowerTitleTv == null) {
        break missingId;
      }

      id = R.id.today_sy;
      TextView todaySy = ViewBindings.findChildViewById(rootView, id);
      if (todaySy == null) {
        break missingId;
      }

      id = R.id.total_energy;
      TextView totalEnergy = ViewBindings.findChildViewById(rootView, id);
      if (totalEnergy == null) {
        break missingId;
      }

      id = R.id.total_energy_title_tv;
      TextView totalEnergyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (totalEnergyTitleTv == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast holds while the layout's root is a
      // ConstraintLayout; a root of another class throws ClassCastException here.
      return new VenderplantItemBinding((ConstraintLayout) rootView, fullTime, fullTimeTitleTv,
          installTime, installTimeTitleTv, plantNameTv, plantview, status, todayFdl, todayFdlTitleTv,
          todayIncomeTitleTv, todayPower, todayPowerTitleTv, todaySy, totalEnergy,
          totalEnergyTitleTv);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/install_time". The exception is thrown instead of
    // returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
