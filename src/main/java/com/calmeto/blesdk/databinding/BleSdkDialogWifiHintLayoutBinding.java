/*
 * Binds the ble_sdk_dialog_wifi_hint_layout layout, finding a LinearLayout and three TextViews
 * below a ConstraintLayout root and keeping them in final fields. Both inflate methods lead to
 * bind, which returns only when all four views exist and otherwise throws NullPointerException
 * naming the first one missing.
 */
package com.calmeto.blesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.blesdk.R;

public final class BleSdkDialogWifiHintLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llAllPopup;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent01;

  @NonNull
  public final TextView tvContent02;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private BleSdkDialogWifiHintLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAllPopup, @NonNull TextView tvConfirm, @NonNull TextView tvContent01,
      @NonNull TextView tvContent02) {
    this.rootView = rootView;
    this.llAllPopup = llAllPopup;
    this.tvConfirm = tvConfirm;
    this.tvContent01 = tvContent01;
    this.tvContent02 = tvContent02;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleSdkDialogWifiHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent for layout params but joined to it only when
   * attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static BleSdkDialogWifiHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ble_sdk_dialog_wifi_hint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root with all four ids below it; lookups stop at the first one not
   * found.
   */
  @NonNull
  public static BleSdkDialogWifiHintLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // If ll_all_popup is absent, id already holds R.id.ll_all_popup when the block is left, so
      // that is the name reported and tv_confirm onward are not searched.
      id = R.id.ll_all_popup;
      LinearLayout llAllPopup = ViewBindings.findChildViewById(rootView, id);
      if (llAllPopup == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content_01;
      TextView tvContent01 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent01 == null) {
        break missingId;
      }

      id = R.id.tv_content_02;
      TextView tvContent02 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent02 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // four children were found.
      return new BleSdkDialogWifiHintLayoutBinding((ConstraintLayout) rootView, llAllPopup,
          tvConfirm, tvContent01, tvContent02);
    }
    // Turns the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
