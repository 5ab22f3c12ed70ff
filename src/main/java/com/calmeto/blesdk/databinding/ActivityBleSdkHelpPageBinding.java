/*
 * Binds the six views of layout activity_ble_sdk_help_page to final fields: four TextViews, one
 * ImageView and a nested ConstraintLayout. Instances come only from inflate or bind. bind looks up
 * each id in order and passes the views to the private constructor, or throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.calmeto.blesdk.databinding;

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

import com.calmeto.blesdk.R;

public final class ActivityBleSdkHelpPageBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blePairInfo;

  @NonNull
  public final TextView cantFindBle;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final TextView tvBlePairInfoHint;

  @NonNull
  public final TextView tvCantFindBleHint;

  @NonNull
  public final ConstraintLayout wifiFrontTitle;

  /**
   * Parameters come in the order bind finds the views; adding a view means updating the fields,
   * this list and the call in bind together.
   */
  private ActivityBleSdkHelpPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blePairInfo, @NonNull TextView cantFindBle, @NonNull ImageView ivFinish,
      @NonNull TextView tvBlePairInfoHint, @NonNull TextView tvCantFindBleHint,
      @NonNull ConstraintLayout wifiFrontTitle) {
    this.rootView = rootView;
    this.blePairInfo = blePairInfo;
    this.cantFindBle = cantFindBle;
    this.ivFinish = ivFinish;
    this.tvBlePairInfoHint = tvBlePairInfoHint;
    this.tvCantFindBleHint = tvCantFindBleHint;
    this.wifiFrontTitle = wifiFrontTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleSdkHelpPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleSdkHelpPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_ble_sdk_help_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleSdkHelpPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup. If tv_ble_pair_info_hint is absent, the first three views are
    // found, and the break leaves id on that entry for the error message.
    missingId: {
      id = R.id.ble_pair_info;
      TextView blePairInfo = ViewBindings.findChildViewById(rootView, id);
      if (blePairInfo == null) {
        break missingId;
      }

      id = R.id.cant_find_ble;
      TextView cantFindBle = ViewBindings.findChildViewById(rootView, id);
      if (cantFindBle == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.tv_ble_pair_info_hint;
      TextView tvBlePairInfoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBlePairInfoHint == null) {
        break missingId;
      }

      id = R.id.tv_cant_find_ble_hint;
      TextView tvCantFindBleHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCantFindBleHint == null) {
        break missingId;
      }

      id = R.id.wifi_front_title;
      ConstraintLayout wifiFrontTitle = ViewBindings.findChildViewById(rootView, id);
      if (wifiFrontTitle == null) {
        break missingId;
      }

      // Reached only when all six views are present; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityBleSdkHelpPageBinding((ConstraintLayout) rootView, blePairInfo,
          cantFindBle, ivFinish, tvBlePairInfoHint, tvCantFindBleHint, wifiFrontTitle);
    }
    // getResourceName yields the full package:type/entry name, so the message names exactly which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
