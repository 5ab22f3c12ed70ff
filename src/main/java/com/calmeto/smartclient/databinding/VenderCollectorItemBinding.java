/*
 * Binds the vender_collector_item layout: inflate builds the tree from
 * R.layout.vender_collector_item, optionally adds it to a parent, then calls bind, which looks up
 * eight required child views and builds the instance. A null lookup ends bind with a
 * NullPointerException naming the missing id, so an instance exists only when every view was
 * found.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * Instances come only from inflate or bind; the fields are final and fixed when bind runs.
 */
public final class VenderCollectorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView belongAdminTv;

  @NonNull
  public final ImageView devUnbindIv;

  @NonNull
  public final ImageView imav;

  @NonNull
  public final TextView load;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView plant;

  @NonNull
  public final TextView sn;

  @NonNull
  public final ImageView status;

  private VenderCollectorItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView belongAdminTv, @NonNull ImageView devUnbindIv, @NonNull ImageView imav,
      @NonNull TextView load, @NonNull TextView name, @NonNull TextView plant,
      @NonNull TextView sn, @NonNull ImageView status) {
    this.rootView = rootView;
    this.belongAdminTv = belongAdminTv;
    this.devUnbindIv = devUnbindIv;
    this.imav = imav;
    this.load = load;
    this.name = name;
    this.plant = plant;
    this.sn = sn;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenderCollectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenderCollectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attachToParent true with a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.vender_collector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenderCollectorItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id held in "id" for the error below.
    int id;
    // The first failing lookup decides the message: if load and plant are both absent, the break
    // occurs at R.id.load and plant is never searched.
    missingId: {
      id = R.id.belong_admin_tv;
      TextView belongAdminTv = ViewBindings.findChildViewById(rootView, id);
      if (belongAdminTv == null) {
        break missingId;
      }

      id = R.id.dev_unbind_iv;
      ImageView devUnbindIv = ViewBindings.findChildViewById(rootView, id);
      if (devUnbindIv == null) {
        break missingId;
      }

      id = R.id.imav;
      ImageView imav = ViewBindings.findChildViewById(rootView, id);
      if (imav == null) {
        break missingId;
      }

      id = R.id.load;
      TextView load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.plant;
      TextView plant = ViewBindings.findChildViewById(rootView, id);
      if (plant == null) {
        break missingId;
      }

      id = R.id.sn;
      TextView sn = ViewBindings.findChildViewById(rootView, id);
      if (sn == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise, even after
      // all eight lookups succeed.
      return new VenderCollectorItemBinding((LinearLayout) rootView, belongAdminTv, devUnbindIv,
          imav, load, name, plant, sn, status);
    }
    // getResourceName turns the id left by the failed lookup into the name shown in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
