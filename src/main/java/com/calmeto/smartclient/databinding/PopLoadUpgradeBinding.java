/*
 * Ties a pop-up layout to typed fields: a recharge button, add and minus icons, several text views
 * and a plain view, so callers reach each child without repeated id searches. Either inflate
 * overload builds the view tree from R.layout.pop_load_upgrade and hands the root to bind. bind
 * looks up every child by id in a fixed order and throws on the first one it cannot find. The
 * resulting object only holds final references; it keeps no other state and never changes them
 * after construction.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * Instances come only from bind, since the constructor is private, so every field is non-null once
 * an object exists.
 */
public final class PopLoadUpgradeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as llPopMain, because bind passes the root for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivMinus;

  /**
   * Not a child found by id: bind casts the root view to this type, so it aliases rootView.
   */
  @NonNull
  public final ConstraintLayout llPopMain;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAddTapeLoad;

  @NonNull
  public final TextView tvAddTapeLoadTitle;

  @NonNull
  public final TextView tvConfigCost;

  @NonNull
  public final TextView tvCurrentTapeLoad;

  @NonNull
  public final TextView tvCurrentTapeLoadTitle;

  @NonNull
  public final TextView tvOperatorTrafficFee;

  @NonNull
  public final TextView tvTechSerChargeTitle;

  @NonNull
  public final TextView tvTotalDot;

  @NonNull
  public final TextView tvTotalDotTitle;

  /**
   * Typed as plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View view1;

  /**
   * Stores the references as given, with no checks; bind has already ruled out nulls before
   * calling it.
   */
  private PopLoadUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRecharge,
      @NonNull ImageView ivAdd, @NonNull ImageView ivMinus, @NonNull ConstraintLayout llPopMain,
      @NonNull TextView title, @NonNull TextView tvAddTapeLoad, @NonNull TextView tvAddTapeLoadTitle,
      @NonNull TextView tvConfigCost, @NonNull TextView tvCurrentTapeLoad,
      @NonNull TextView tvCurrentTapeLoadTitle, @NonNull TextView tvOperatorTrafficFee,
      @NonNull TextView tvTechSerChargeTitle, @NonNull TextView tvTotalDot,
      @NonNull TextView tvTotalDotTitle, @NonNull View view1) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.ivAdd = ivAdd;
    this.ivMinus = ivMinus;
    this.llPopMain = llPopMain;
    this.title = title;
    this.tvAddTapeLoad = tvAddTapeLoad;
    this.tvAddTapeLoadTitle = tvAddTapeLoadTitle;
    this.tvConfigCost = tvConfigCost;
    this.tvCurrentTapeLoad = tvCurrentTapeLoad;
    this.tvCurrentTapeLoadTitle = tvCurrentTapeLoadTitle;
    this.tvOperatorTrafficFee = tvOperatorTrafficFee;
    this.tvTechSerChargeTitle = tvTechSerChargeTitle;
    this.tvTotalDot = tvTotalDot;
    this.tvTotalDotTitle = tvTotalDotTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes get no container to apply to and
   * the root stays detached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PopLoadUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLoadUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the parent is used only to
    // produce matching layout params; attaching is done by addView below.
    View root = inflater.inflate(R.layout.pop_load_upgrade, parent, false);
    // With attachToParent true, parent must not be null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root already
    // sits in parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere; it must be a ConstraintLayout or the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static PopLoadUpgradeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path, and id always
    // holds the last id tried, which is the one reported. For instance, if btn_recharge is found
    // but iv_add is not, the lookups stop there, later ids are never checked and the message names
    // iv_add.
    missingId: {
      id = R.id.btn_recharge;
      Button btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      // The root is not searched by id, because findChildViewById looks only among its
      // descendants. The container field is therefore taken from the root itself, and this cast
      // fails with ClassCastException if the layout root has another type.
      ConstraintLayout llPopMain = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_add_tape_load;
      TextView tvAddTapeLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTapeLoad == null) {
        break missingId;
      }

      id = R.id.tv_add_tape_load_title;
      TextView tvAddTapeLoadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTapeLoadTitle == null) {
        break missingId;
      }

      id = R.id.tv_config_cost;
      TextView tvConfigCost = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigCost == null) {
        break missingId;
      }

      id = R.id.tv_current_tape_load;
      TextView tvCurrentTapeLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTapeLoad == null) {
        break missingId;
      }

      id = R.id.tv_current_tape_load_title;
      TextView tvCurrentTapeLoadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTapeLoadTitle == null) {
        break missingId;
      }

      id = R.id.tv_operator_traffic_fee;
      TextView tvOperatorTrafficFee = ViewBindings.findChildViewById(rootView, id);
      if (tvOperatorTrafficFee == null) {
        break missingId;
      }

      id = R.id.tv_tech_ser_charge_title;
      TextView tvTechSerChargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTechSerChargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_dot;
      TextView tvTotalDot = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDot == null) {
        break missingId;
      }

      id = R.id.tv_total_dot_title;
      TextView tvTotalDotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDotTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; rootView is cast again for the private
      // root field, giving it and llPopMain the same object.
      return new PopLoadUpgradeBinding((ConstraintLayout) rootView, btnRecharge, ivAdd, ivMinus,
          llPopMain, title, tvAddTapeLoad, tvAddTapeLoadTitle, tvConfigCost, tvCurrentTapeLoad,
          tvCurrentTapeLoadTitle, tvOperatorTrafficFee, tvTechSerChargeTitle, tvTotalDot,
          tvTotalDotTitle, view1);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
